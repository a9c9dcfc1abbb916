package com.samsung.uk.backstage.chatkit.dialogs;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.samsung.uk.backstage.chatkit.commons.models.IDialog;

/**
 * Component for display list of dialogs.
 */
public class DialogsList extends RecyclerView {

    /**
     * Stays null when the list is built from code with only a Context, because parseStyle is not
     * called then.
     */
    private DialogListStyle dialogStyle;

    /**
     * No attributes are read here, so no style is parsed.
     */
    public DialogsList(Context context) {
        super(context);
    }

    public DialogsList(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseStyle(context, attrs);
    }

    public DialogsList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        parseStyle(context, attrs);
    }

    /**
     * Runs on every attach and installs a non-reversed layout manager and default animator only
     * when no layout manager has been set yet, keeping any set earlier by setAdapter.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (getLayoutManager() == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
            ItemAnimator itemAnimator = new DefaultItemAnimator();

            setLayoutManager(layoutManager);
            setItemAnimator(itemAnimator);
        }
    }

    /**
     * DIsallow to use.
     */
    @Override
    public void setAdapter(Adapter adapter) {
        // Always throws, so an adapter can only be set through the typed overload that hands over
        // the dialog style.
        throw new IllegalArgumentException("You can't set adapter to DialogsList. Use #setAdapter(DialogsListAdapter) instead.");
    }

    /**
     * Same as setAdapter(adapter, false), so dialogs are laid out top to bottom.
     */
    public <DIALOG extends IDialog> void setAdapter(DialogsListAdapter<DIALOG> adapter) {
        setAdapter(adapter, false);
    }

    /**
     * Set adapter for list
     *
     * @param adapter      wide extend of {@link RecyclerView.Adapter}
     * @param reverseLayout invert order of layout
     * @param <DIALOG>     extend of {@link IDialog}
     */
    public <DIALOG extends IDialog> void setAdapter(DialogsListAdapter<DIALOG> adapter, boolean reverseLayout) {
        SimpleItemAnimator itemAnimator = new DefaultItemAnimator();
        // Changed items are rebound in place without the change cross-fade.
        itemAnimator.setSupportsChangeAnimations(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, reverseLayout);

        setItemAnimator(itemAnimator);
        setLayoutManager(layoutManager);

        // The style is handed over before the adapter is attached, so the first bind already has
        // it.
        adapter.setStyle(dialogStyle);
        super.setAdapter(adapter);
    }


    /**
     * Reads the dialog style from the XML attributes of this view.
     */
    private void parseStyle(Context context, AttributeSet attrs) {
        dialogStyle = DialogListStyle.parse(context, attrs);
    }
}
