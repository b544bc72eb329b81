// Stands in for OptionsPickerView of Android-PickerView (Bigkoo), which no registry serves: a
// dialog of three linked list columns (each item shows its getName(), else its toString()) and a
// confirm button that reports the three chosen indexes.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnDismissListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Columns here are lists picked by tapping, inside a plain Dialog that has only a confirm button,
 * unlike the library's scrolling wheels with both cancel and confirm buttons; closing the dialog
 * any other way calls no select listener.
 */
public class OptionsPickerView<T> {
    private final Dialog dialog;
    private final LinearLayout root;
    private final TextView[] labels = new TextView[3];
    private final ListView[] columns = new ListView[3];
    private final int[] chosen = new int[3];
    private List<T> first;
    private List<? extends List<T>> second;
    private List<? extends List<? extends List<T>>> third;
    private boolean linkage;
    OnOptionsSelectListener selectListener;

    public OptionsPickerView(Context context) {
        dialog = new Dialog(context);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        Button confirm = new Button(context);
        confirm.setText("确定");
        confirm.setOnClickListener(new ConfirmClickListener(this));
        LinearLayout.LayoutParams confirmParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        confirmParams.gravity = Gravity.END;
        root.addView(confirm, confirmParams);
        LinearLayout labelRow = new LinearLayout(context);
        LinearLayout columnRow = new LinearLayout(context);
        int height = (int) (200 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < 3; i++) {
            labels[i] = new TextView(context);
            labels[i].setGravity(Gravity.CENTER);
            labelRow.addView(labels[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            columns[i] = new ListView(context);
            columns[i].setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            columns[i].setOnItemClickListener(new ColumnClickListener(this, i));
            columnRow.addView(columns[i], new LinearLayout.LayoutParams(0, height, 1));
        }
        root.addView(labelRow);
        root.addView(columnRow);
        dialog.setContentView(root);
    }

    public void setPicker(List<T> first, List<? extends List<T>> second,
                          List<? extends List<? extends List<T>>> third, boolean linkage) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.linkage = linkage;
        fill(0, first);
        fill(1, second.isEmpty() ? null : second.get(0));
        fill(2, third.isEmpty() || third.get(0).isEmpty() ? null : third.get(0).get(0));
    }

    /**
     * Here the labels form a header row above the columns, whereas the library draws each label
     * beside the centred item of its wheel.
     */
    public void setLabels(String label1, String label2, String label3) {
        labels[0].setText(label1);
        labels[1].setText(label2);
        labels[2].setText(label3);
    }

    /** List columns never wrap around; the caller only asks for non-cyclic columns. */
    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        selectListener = listener;
    }

    public void setOnDismissListener(OnDismissListener listener) {
        dialog.setOnDismissListener(new DismissRelay(this, listener));
    }

    public void setTintResource(int resId) {
        root.setBackgroundResource(resId);
    }

    public void show() {
        dialog.show();
    }

    void choose(int column, int position) {
        chosen[column] = position;
        if (!linkage) {
            return;
        }
        if (column == 0) {
            fill(1, second.size() > position ? second.get(position) : null);
        }
        if (column <= 1) {
            List<? extends List<T>> row = third.size() > chosen[0] ? third.get(chosen[0]) : null;
            fill(2, row != null && row.size() > chosen[1] ? row.get(chosen[1]) : null);
        }
    }

    void confirm() {
        if (selectListener != null) {
            selectListener.onOptionsSelect(chosen[0], chosen[1], chosen[2]);
        }
        dialog.dismiss();
    }

    private void fill(int column, List<T> items) {
        List<String> texts = new ArrayList<>();
        if (items != null) {
            for (T item : items) {
                texts.add(textOf(item));
            }
        }
        columns[column].setAdapter(new ArrayAdapter<>(columns[column].getContext(),
                android.R.layout.simple_list_item_single_choice, texts));
        chosen[column] = 0;
        if (!texts.isEmpty()) {
            columns[column].setItemChecked(0, true);
        }
    }

    private static String textOf(Object item) {
        try {
            return String.valueOf(item.getClass().getMethod("getName").invoke(item));
        } catch (Exception e) {
            return String.valueOf(item);
        }
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    static class ConfirmClickListener implements View.OnClickListener {
        final OptionsPickerView<?> picker;

        ConfirmClickListener(OptionsPickerView<?> picker) {
            this.picker = picker;
        }

        @Override
        public void onClick(View v) {
            picker.confirm();
        }
    }

    static class ColumnClickListener implements AdapterView.OnItemClickListener {
        final OptionsPickerView<?> picker;
        final int column;

        ColumnClickListener(OptionsPickerView<?> picker, int column) {
            this.picker = picker;
            this.column = column;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            picker.choose(column, position);
        }
    }

    static class DismissRelay implements DialogInterface.OnDismissListener {
        final OptionsPickerView<?> picker;
        final OnDismissListener listener;

        DismissRelay(OptionsPickerView<?> picker, OnDismissListener listener) {
            this.picker = picker;
            this.listener = listener;
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            listener.onDismiss(picker);
        }
    }
}
