/*
 * Contract for objects that take a ViewModelUpdater as their repository and a Session.
 */
package com.samsung.uk.backstage.common.viewmodel;

import androidx.annotation.NonNull;

import com.samsung.uk.backstage.model.Session;

public interface RepositoryProvider {
    void setRepository(@NonNull ViewModelUpdater viewModelUpdater);
    void setSession(@NonNull Session session);
}
