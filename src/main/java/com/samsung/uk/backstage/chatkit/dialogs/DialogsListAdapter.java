/*
 * Shows a list of dialogs as one-line text rows. Each row inflates the platform's
 * simple_list_item_1 layout, whose root is a single TextView, and shows the dialog's name in it,
 * tinted with the style's title colour when a style is set.
 */
package com.samsung.uk.backstage.chatkit.dialogs;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.uk.backstage.chatkit.commons.ViewHolder;
import com.samsung.uk.backstage.chatkit.commons.models.IDialog;

import java.util.List;

/**
 * Adapter of a {@link DialogsList}: one row per dialog, showing its name.
 */
public class DialogsListAdapter<DIALOG extends IDialog> extends RecyclerView.Adapter<DialogsListAdapter.DialogViewHolder> {

    /**
     * Kept as given, not copied; the adapter issues no change notifications, so whoever edits this
     * list must notify the adapter.
     */
    private final List<DIALOG> items;
    private DialogListStyle dialogStyle;

    public DialogsListAdapter(List<DIALOG> items) {
        this.items = items;
    }

    @Override
    public DialogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DialogViewHolder((TextView) LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(DialogViewHolder holder, int position) {
        // Applied on every bind, so each row, recycled or new, takes the style's colour.
        if (dialogStyle != null) {
            holder.title.setTextColor(dialogStyle.getDialogTitleTextColor());
        }
        holder.onBind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * A null style, as from a DialogsList built from code, keeps the row's own colours.
     */
    void setStyle(DialogListStyle dialogStyle) {
        this.dialogStyle = dialogStyle;
    }

    static class DialogViewHolder extends ViewHolder<IDialog> {
        final TextView title;

        DialogViewHolder(TextView itemView) {
            super(itemView);
            // The row's view is itself the title, so no findViewById lookup is needed.
            title = itemView;
        }

        @Override
        public void onBind(IDialog dialog) {
            title.setText(dialog.getDialogName());
        }
    }
}
