/*
 * Lets a view model receive its data source and the current user session after it is constructed.
 */
package com.samsung.uk.samsung.one.common.viewmodel;

import com.samsung.uk.samsung.one.model.Session;

public interface RepositoryProvider {

    void setRepository(ViewModelUpdater repository);

    void setSession(Session session);

}
