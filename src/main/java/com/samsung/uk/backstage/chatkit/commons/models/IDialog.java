package com.samsung.uk.backstage.chatkit.commons.models;

/**
 * The basic interface to represent dialog (conversation) data, as listed by DialogsList.
 */
public interface IDialog {

    /**
     * Identifier of the dialog.
     */
    String getId();

    /**
     * Name shown for the dialog in the list.
     */
    String getDialogName();
}
