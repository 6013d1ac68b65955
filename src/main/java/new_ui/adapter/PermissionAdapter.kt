package new_ui.adapter

import android.content.Context
import android.widget.ArrayAdapter

/**
 * Lists the permissions (or permission groups) an app requests, one name a row.
 */
class PermissionAdapter(context: Context, permissions: ArrayList<String>) :
    ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, permissions)
