/*
 * Holds one grid cell for a duplicate image, with its thumbnail, size label and checkbox, and
 * sizes the cell as a square about a third of the screen wide.
 */
package imagefinder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import app.quantum.supdate.R;

public class CountItemViewHolder extends RecyclerView.ViewHolder {

	public TextView sizeText;
	public AppCompatCheckBox checkBox;
	public ImageView thumbnail;
	public int itemSize;
	public View rootView;
	public RelativeLayout itemLayout;

	public CountItemViewHolder(View itemView)
    {
        super(itemView);

        // The side is screen width divided by three, minus 10 pixels; a 1080-pixel screen gives
        // 350.
        itemSize = PlatformUtils.getScreenWidth(itemView.getContext()) / 3 - 10;
        itemLayout = (RelativeLayout)itemView.findViewById(R.id.rl_item);
        // Width and height are set once here, so every cell bound to this holder keeps the same
        // square size.
        itemLayout.getLayoutParams().height = itemSize;
        itemLayout.getLayoutParams().width = itemSize;
        rootView = itemView;
        sizeText = (TextView) itemView.findViewById(R.id.txt_size);
        thumbnail = (ImageView) itemView.findViewById(R.id.image);
        checkBox = (AppCompatCheckBox) itemView.findViewById(R.id.checkBox);
    }

}
