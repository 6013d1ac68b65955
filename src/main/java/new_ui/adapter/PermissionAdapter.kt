package new_ui.adapter

import android.content.Context
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

/**
 * Lists the permissions (or permission groups) an app requests, each by its readable label
 * where the system has one, else by its name.
 */
class PermissionAdapter(context: Context, private val permissions: List<String>) :
    ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, permissions) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getView(position, convertView, parent) as TextView
        view.text = label(permissions[position])
        return view
    }

    private fun label(name: String): String {
        val pm = context.packageManager
        return try {
            pm.getPermissionInfo(name, 0).loadLabel(pm).toString()
        } catch (e: PackageManager.NameNotFoundException) {
            try {
                pm.getPermissionGroupInfo(name, 0).loadLabel(pm).toString()
            } catch (e: PackageManager.NameNotFoundException) {
                name
            }
        }
    }
}
