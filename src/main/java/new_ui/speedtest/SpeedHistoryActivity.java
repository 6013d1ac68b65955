/*
 * Lists saved speed tests from SpeedDataBase and lets the user select and delete them. The clean
 * button toggles an edit mode that is kept both in editMode and in the adapter's selectionMode. In
 * that mode the select-all row and the delete button show and the clean button hides. The adapter
 * calls onItemSelectionChanged after each tap, which updates the count, the select-all label and
 * the delete button's look. Deleting rebuilds the adapter from a fresh query, and back or the up
 * arrow leave edit mode first, before closing the screen.
 */
package new_ui.speedtest;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;

import app.quantum.supdate.R;

import engine.app.adshandler.AHandler;
import engine.app.analytics.AppAnalyticsKt;
import engine.app.analytics.EngineAnalyticsConstant;

import java.util.ArrayList;

public class SpeedHistoryActivity extends AppCompatActivity implements SpeedHistoryAdapter.OnItemClickListener {
   public SpeedHistoryAdapter adapter;
    public Boolean allSelected = false;
    public AppCompatButton cleanButton, selectAllButton;
    public SpeedDataBase database;
    public Button deleteButton;
    public Boolean editMode = false;
    public ArrayList historyList = new ArrayList();
    public ListView listView;
    public AppCompatTextView countSelectedText;
    public TextView noHistoryText;
    public LinearLayoutCompat selectItemLayout;
    public LinearLayout adsHolder;

    /**
     * Static accessors that the anonymous clean-button listener uses to reach the activity's
     * fields.
     */
    public static Boolean isEditMode(SpeedHistoryActivity speedHistoryActivity) {
        return speedHistoryActivity.editMode;
    }

    /**
     * Returns the value it stored, so a caller can set and read in one call.
     */
    public static Boolean setEditMode(SpeedHistoryActivity speedHistoryActivity, Boolean bool) {
        speedHistoryActivity.editMode = bool;
        return bool;
    }

    public static SpeedHistoryAdapter getAdapter(SpeedHistoryActivity speedHistoryActivity) {
        return speedHistoryActivity.adapter;
    }

    public static LinearLayoutCompat getSelectItemLayout(SpeedHistoryActivity speedHistoryActivity) {
        return speedHistoryActivity.selectItemLayout;
    }

    public static Button getDeleteButton(SpeedHistoryActivity speedHistoryActivity) {
        return speedHistoryActivity.deleteButton;
    }

    public static AppCompatButton getCleanButton(SpeedHistoryActivity speedHistoryActivity) {
        return speedHistoryActivity.cleanButton;
    }

    /**
     * Flips allSelected and applies it to every row. The label shows the action the next tap will
     * take, so it reads "deselect all" while everything is selected.
     */
    private void onSelectAllClicked(View view) {
        this.allSelected = Boolean.valueOf(!this.allSelected.booleanValue());
        if (this.allSelected.booleanValue()) {
            this.selectAllButton.setText(getString(com.application.appsrc.R.string.deselect_all));
            this.adapter.selectAll();
        } else {
            this.selectAllButton.setText(getString(com.application.appsrc.R.string.select_all));
            this.adapter.deselectAll();
        }
        updateDeleteButton(this.adapter.getSelectedItems().size());
    }

    private void onDeleteClicked(View view) {
        AppAnalyticsKt.logEvent(this, "INTERNET_SPEED_HIS_DEL");
        // Deleting with nothing selected only shows a prompt and leaves the list untouched.
        if (this.adapter.getSelectedItems().size() > 0) {
            this.database.deleteSpeedTests(this.adapter.getSelectedItems());
            // The list is reloaded from the database instead of removing items in place, because
            // the adapter's selected array is sized only once, from the list length.
            ArrayList allSpeedTests = this.database.getAllSpeedTests();
            this.historyList = allSpeedTests;
            if (allSpeedTests != null) {
                // The new adapter starts in selection mode with no rows selected, so the screen
                // stays in edit mode after a delete.
                this.adapter = new SpeedHistoryAdapter(this, this.historyList, this, true);
                this.listView.setAdapter(this.adapter);
                if (this.historyList.isEmpty()) {
                    Log.d("TAG", "initialize5834789384: ");
                    // With no rows left, the selection controls are hidden and the empty-history
                    // text is shown.
                    this.adapter.selectionMode = false;
                    this.deleteButton.setVisibility(View.GONE);
                    this.noHistoryText.setVisibility(View.VISIBLE);
                    this.selectItemLayout.setVisibility(View.GONE);
                }
            }
            Toast.makeText(this, "Deleted Successfully.", Toast.LENGTH_SHORT).show();
            // The fresh adapter has nothing selected, so this resets the count to 0 and the delete
            // button to its unselected look.
            int size = this.adapter.getSelectedItems().size();
            this.countSelectedText.setText("" + size);
            updateDeleteButton(size);
            return;
        }
        Toast.makeText(this, "Please Select Items!", Toast.LENGTH_SHORT).show();
    }

    /**
     * Only the background changes here. The button stays clickable, and onDeleteClicked handles
     * the case of zero selected rows.
     */
    public final void updateDeleteButton(int selectedCount) {
        if (selectedCount > 0) {
            this.deleteButton.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.btn_selected_bg, null));
        } else {
            this.deleteButton.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.btn_unselected_bg, null));
        }
    }

    public void initViews() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setTitle("");
        // Must be created before the list is loaded below and before any click handler runs, since
        // every handler uses it.
        this.database = new SpeedDataBase(this);
        listView = findViewById(R.id.listView);
        deleteButton = findViewById(R.id.delete);
        cleanButton = findViewById(R.id.btn_clean);
        selectItemLayout = findViewById(R.id.ll_select_item);
        countSelectedText = findViewById(R.id.count_selected);
        adsHolder = findViewById(R.id.adsholder);
        noHistoryText = findViewById(R.id.noHistory);
        adsHolder.addView(AHandler.getInstance().getAdsHolderView(this, EngineAnalyticsConstant.Companion.getAdPageName()));
        historyList = new ArrayList();
        historyList = database.getAllSpeedTests();
        System.out.println("HistoryActivity.onCreate..." + historyList.size());
        // Starts outside selection mode, so taps on rows do nothing until the clean button is
        // pressed.
        adapter = new SpeedHistoryAdapter(this, historyList, this, false);
        listView.setAdapter(this.adapter);
        selectAllButton = findViewById(R.id.iv_Select);
        selectAllButton.setOnClickListener(v -> onSelectAllClicked(v));

        cleanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SpeedHistoryActivity speedHistoryActivity = SpeedHistoryActivity.this;
                // Each tap toggles editMode and copies it to the adapter's selectionMode, which is
                // what lets row taps select.
                SpeedHistoryActivity.setEditMode(speedHistoryActivity, Boolean.valueOf(!SpeedHistoryActivity.isEditMode(speedHistoryActivity).booleanValue()));
                SpeedHistoryActivity.getAdapter(SpeedHistoryActivity.this).selectionMode = SpeedHistoryActivity.isEditMode(SpeedHistoryActivity.this).booleanValue();
                Log.d("TAG", "onClicksdfncsicn21312: " + SpeedHistoryActivity.getAdapter(SpeedHistoryActivity.this).selectionMode);
                if (SpeedHistoryActivity.isEditMode(SpeedHistoryActivity.this).booleanValue()) {
                    SpeedHistoryActivity.getSelectItemLayout(SpeedHistoryActivity.this).setVisibility(View.VISIBLE);
                    SpeedHistoryActivity.getDeleteButton(SpeedHistoryActivity.this).setVisibility(View.VISIBLE);
                    SpeedHistoryActivity.getCleanButton(SpeedHistoryActivity.this).setVisibility(View.GONE);
                    return;
                }
                SpeedHistoryActivity.getSelectItemLayout(SpeedHistoryActivity.this).setVisibility(View.GONE);
                SpeedHistoryActivity.getDeleteButton(SpeedHistoryActivity.this).setVisibility(View.GONE);
                SpeedHistoryActivity.getCleanButton(SpeedHistoryActivity.this).setVisibility(View.VISIBLE);
            }
        });

        deleteButton.setOnClickListener(v -> onDeleteClicked(v));
        // With history, the clean button is offered. With none, only the empty-history text shows,
        // so edit mode cannot be entered.
        if (this.historyList.size() > 0) {
            Log.d("TAG", "initialize5834789384: 0000000");
            this.noHistoryText.setVisibility(View.GONE);
            this.cleanButton.setVisibility(View.VISIBLE);
            return;
        }
        Log.d("TAG", "initialize5834789384: 111111");
        this.noHistoryText.setVisibility(View.VISIBLE);
        this.cleanButton.setVisibility(View.GONE);
    }

    @Override 
    public void onItemSelectionChanged() {
        int size = this.adapter.getSelectedItems().size();
        // The total comes from a fresh database query on every tap. For example, 3 of 3 selected
        // sets allSelected and the label to "deselect all", while 2 of 3 resets them.
        int size2 = this.database.getAllSpeedTests().size();
        this.countSelectedText.setText("" + size);
        if (size == size2) {
            this.allSelected = true;
            this.selectAllButton.setText(getString(com.application.appsrc.R.string.deselect_all));
        } else {
            this.allSelected = false;
            this.selectAllButton.setText(getString(com.application.appsrc.R.string.select_all));
        }
        updateDeleteButton(size);
    }

    @Override
    public void onBackPressed() {
        // In selection mode, back only leaves that mode, clearing the selections and restoring the
        // clean button. A second back closes the screen.
        if (this.adapter.selectionMode) {
            Boolean bool = false;
            this.adapter.selectionMode = bool.booleanValue();
            this.editMode = bool;
            this.selectItemLayout.setVisibility(View.GONE);
            this.deleteButton.setVisibility(View.GONE);
            this.cleanButton.setVisibility(View.VISIBLE);
            this.adapter.deselectAll();
            this.adapter.notifyDataSetChanged();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_speed_history);
        initViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // The up arrow mirrors onBackPressed: it first leaves selection mode and only finishes
            // the activity when nothing is being selected.
            if (this.adapter.selectionMode) {
                Boolean bool = false;
                this.adapter.selectionMode = bool.booleanValue();
                this.editMode = bool;
                this.selectItemLayout.setVisibility(View.GONE);
                this.deleteButton.setVisibility(View.GONE);
                this.cleanButton.setVisibility(View.VISIBLE);
                this.adapter.deselectAll();
                this.adapter.notifyDataSetChanged();
            } else {
                finish();
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
