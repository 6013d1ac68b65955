/*
 * Binds a list of SpeedDataItem rows to the history ListView and tracks which rows are selected in
 * a boolean array parallel to the list. A row tap toggles its flag only while selectionMode is
 * true, then redraws the list and notifies the listener. getSelectedItems maps the set flags back
 * to items. Selected rows get a green background and dividers, and the others get the default
 * look. The array is sized once in the constructor, so a changed list needs a new adapter.
 */
package new_ui.speedtest;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.quantum.supdate.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

public class SpeedHistoryAdapter extends BaseAdapter {
    /**
     * Held weakly so the adapter does not keep the context alive. getView reads it each time it
     * needs a drawable or an inflater.
     */
    public WeakReference contextRef;
    public LayoutInflater inflater;
    public ArrayList items;
    public OnItemClickListener listener;
    /**
     * Index i matches items.get(i) and the list position, and the array's length is fixed at
     * construction.
     */
    public boolean[] selected;
    /**
     * A boxed Boolean. Reading it unboxes the value, so it must not be set to null.
     */
    public Boolean selectionMode;

    /**
     * Caches a row's views in that row's tag, so a recycled row skips findViewById.
     */
    public static class ViewHolderHistory {
        public TextView dateText;
        public TextView downloadText;
        public LinearLayout relativeLayout;
        public View view0,view1, view2;
        public TextView networkTypeText;
        public TextView uploadText;

        private ViewHolderHistory() {
        }

        /**
         * Static get and set pairs for the holder's fields. Each setter returns the value it
         * stored.
         */
        public static TextView getDateText(ViewHolderHistory holder) {
            return holder.dateText;
        }

        public static TextView setDateText(ViewHolderHistory holder, TextView dateText) {
            holder.dateText = dateText;
            return dateText;
        }

        public static TextView getUploadText(ViewHolderHistory holder) {
            return holder.uploadText;
        }

        public static TextView setUploadText(ViewHolderHistory holder, TextView uploadText) {
            holder.uploadText = uploadText;
            return uploadText;
        }

        public static LinearLayout getRelativeLayout(ViewHolderHistory holder) {
            return holder.relativeLayout;
        }

        public static LinearLayout setRelativeLayout(ViewHolderHistory holder, LinearLayout relativeLayout) {
            holder.relativeLayout = relativeLayout;
            return relativeLayout;
        }

        public static View getView1(ViewHolderHistory holder) {
            return holder.view1;
        }

        public static View setView1(ViewHolderHistory holder, View view1) {
            holder.view1 = view1;
            return view1;
        }

        public static View getView2(ViewHolderHistory holder) {
            return holder.view2;
        }

        public static View setView2(ViewHolderHistory holder, View view2) {
            holder.view2 = view2;
            return view2;
        }

        public static View getView0(ViewHolderHistory holder) {
            return holder.view0;
        }

        public static View setView0(ViewHolderHistory holder, View view0) {
            holder.view0 = view0;
            return view0;
        }

        public static TextView getNetworkTypeText(ViewHolderHistory holder) {
            return holder.networkTypeText;
        }

        public static TextView setNetworkTypeText(ViewHolderHistory holder, TextView networkTypeText) {
            holder.networkTypeText = networkTypeText;
            return networkTypeText;
        }

        public static TextView getDownloadText(ViewHolderHistory holder) {
            return holder.downloadText;
        }

        public static TextView setDownloadText(ViewHolderHistory holder, TextView downloadText) {
            holder.downloadText = downloadText;
            return downloadText;
        }
    }

    /**
     * Called after each selection toggle so the owner can refresh its counts and buttons.
     */
    public interface OnItemClickListener{
        void onItemSelectionChanged();
    }

    public SpeedHistoryAdapter(Context context, ArrayList items, OnItemClickListener listener, Boolean selectionMode) {
        this.contextRef = new WeakReference(context);
        this.items = items;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
        // Starts with every row unselected. An empty list gives a zero-length array.
        this.selected = new boolean[items.size()];
        this.selectionMode = selectionMode;

    }

    /**
     * Outside selection mode a tap is ignored. Inside it, tapping row 2 twice first sets and then
     * clears selected[2], redrawing and notifying each time.
     */
    private void onItemClick(int i, View view) {
        if (this.selectionMode) {
            this.selected[i] = !this.selected[i];
            notifyDataSetChanged();
            OnItemClickListener onItemClickListener = this.listener;
            if (onItemClickListener != null) {
                onItemClickListener.onItemSelectionChanged();
            }
        }
    }

    /**
     * Walks the flags in order, so items come back in list order. For example, flags true, false,
     * true give items 0 and 2.
     */
    public ArrayList getSelectedItems() {
        ArrayList arrayList = new ArrayList();
        int i = 0;
        while (true) {
            boolean[] selectedFlags = this.selected;
            if (i >= selectedFlags.length) {
                return arrayList;
            }
            if (selectedFlags[i]) {
                arrayList.add((SpeedDataItem) this.items.get(i));
            }
            i++;
        }
    }

    public void selectAll() {
        Arrays.fill(this.selected, true);
        notifyDataSetChanged();
    }

    public void deselectAll() {
        Arrays.fill(this.selected, false);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    /**
     * Returns the position itself rather than the stored SpeedDataItem.
     */
    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolderHistory viewHolderHistory;
        // A new row is inflated only when the ListView has none to recycle. Otherwise the holder
        // stored in the tag is reused.
        if (view == null) {
            this.inflater = LayoutInflater.from((Context) this.contextRef.get());
            view = this.inflater.inflate(R.layout.adapter_speed_history, viewGroup, false);
            viewHolderHistory = new ViewHolderHistory();
            ViewHolderHistory.setDateText(viewHolderHistory, view.findViewById(R.id.date));
            ViewHolderHistory.setUploadText(viewHolderHistory, view.findViewById(R.id.upload));
            ViewHolderHistory.setRelativeLayout(viewHolderHistory, view.findViewById(R.id.relative));
            ViewHolderHistory.setView1(viewHolderHistory, view.findViewById(R.id.view1));
            ViewHolderHistory.setView2(viewHolderHistory, view.findViewById(R.id.view2));
            ViewHolderHistory.setView0(viewHolderHistory, view.findViewById(R.id.view0));
            ViewHolderHistory.setNetworkTypeText(viewHolderHistory, view.findViewById(R.id.network_type));
            // Sets the selected state on the network label, which a TextView needs for marquee
            // scrolling when its layout asks for it.
            ViewHolderHistory.getNetworkTypeText(viewHolderHistory).setSelected(true);
            ViewHolderHistory.setDownloadText(viewHolderHistory, view.findViewById(R.id.download));
            view.setTag(viewHolderHistory);
        } else {
            viewHolderHistory = (ViewHolderHistory) view.getTag();
        }
        SpeedDataItem speedtestItem = (SpeedDataItem) this.items.get(i);
        try {
            ViewHolderHistory.getUploadText(viewHolderHistory).setText(speedtestItem.getUploadSpeed());
            ViewHolderHistory.getDownloadText(viewHolderHistory).setText(speedtestItem.getDownloadSpeed());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        ViewHolderHistory.getDateText(viewHolderHistory).setText(speedtestItem.getDateTime());
        ViewHolderHistory.getNetworkTypeText(viewHolderHistory).setText(speedtestItem.getConnectionType());
        // The stored date is split on commas, and only the part before the first comma is shown,
        // replacing the full text set just above. The log line reads split[1], so the stored value
        // must contain a comma or an ArrayIndexOutOfBoundsException is thrown.
        String[] split = speedtestItem.getDateTime().split(",");
        System.out.println("HistoryAdapter.getView..." + split[0] + "  " + split[1] + "  " + speedtestItem.getDateTime());
        ViewHolderHistory.getDateText(viewHolderHistory).setText(split[0]);
        // The green look needs both the flag and selectionMode, so leftover flags stay hidden once
        // selection mode ends.
        if (selected[i] && selectionMode) {
            ViewHolderHistory.getRelativeLayout(viewHolderHistory).setBackground(ContextCompat.getDrawable((Context) contextRef.get(), R.drawable.history_page_item_bg_green));
            ViewHolderHistory.getView1(viewHolderHistory).setBackground(ContextCompat.getDrawable((Context) contextRef.get(), R.color.color_25B65F));
            ViewHolderHistory.getView2(viewHolderHistory).setBackground(ContextCompat.getDrawable((Context) contextRef.get(), R.color.color_25B65F));
            ViewHolderHistory.getView0(viewHolderHistory).setBackground(ContextCompat.getDrawable((Context) contextRef.get(), R.color.color_25B65F));

        } else {
            ViewHolderHistory.getRelativeLayout(viewHolderHistory).setBackground(ContextCompat.getDrawable((Context) contextRef.get(), R.drawable.history_page_item_bg));
            ViewHolderHistory.getView1(viewHolderHistory).setBackground(ContextCompat.getDrawable((Context) contextRef.get(), R.color.bg_non_selected));
            ViewHolderHistory.getView2(viewHolderHistory).setBackground(ContextCompat.getDrawable((Context) contextRef.get(), R.color.bg_non_selected));
            ViewHolderHistory.getView0(viewHolderHistory).setBackground(ContextCompat.getDrawable((Context) contextRef.get(), R.color.bg_non_selected));

        }
        // A new listener is attached on every bind, so a recycled row always reports its current
        // position.
        ViewHolderHistory.getRelativeLayout(viewHolderHistory).setOnClickListener(view2 -> {
            onItemClick(i, view2);
        });
        return view;
    }
}
