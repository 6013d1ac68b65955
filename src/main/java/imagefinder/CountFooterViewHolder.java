/*
 * Holds the text view of a section footer row and sets its label.
 */
package imagefinder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.quantum.supdate.R;

public class CountFooterViewHolder extends RecyclerView.ViewHolder {

	public TextView textView;

	public CountFooterViewHolder(View itemView) {
		super(itemView);
		this.textView = (TextView) itemView.findViewById(R.id.text);
	}

	public void bindFooter(String footerText) {
		textView.setText(footerText);
	}

}
