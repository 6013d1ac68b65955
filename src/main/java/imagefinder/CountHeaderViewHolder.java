/*
 * Holds a section header's title plus its close and delete icons, and labels the header with a
 * one-based set number.
 */
package imagefinder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.quantum.supdate.R;

public class CountHeaderViewHolder extends RecyclerView.ViewHolder {

	public TextView titleView;
	public ImageView deleteButton;
	public ImageView closeButton;

	public CountHeaderViewHolder(View itemView)
    {
        super(itemView);

        titleView = (TextView) itemView.findViewById(R.id.text);
        closeButton = (ImageView) itemView.findViewById(R.id.close_current_section);
        deleteButton = (ImageView) itemView.findViewById(R.id.del_current_section);
    }

    public void bindSection(int sectionNumber)
    {
        // Section index 0 is shown as "Set 1".
        titleView.setText("Set " + (sectionNumber + 1));
    }

}
