/*
 * Shows the contacts a user can start a conversation with and opens the conversation screen when
 * one is tapped. onCreateView builds the adapter and shows the spinner; onViewCreated then
 * connects SearchUserViewModel and requests data according to the account type. The searchLiveData
 * observer hides the spinner and feeds the adapter, while an error only hides the spinner. The
 * host must be a SearchUserActivity, which is told about content through noContentAvailable and
 * forwards typed text to filterContacts. session must be injected before onCreateView, which reads
 * it.
 */
package com.samsung.uk.backstage.search.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.uk.backstage.R;
import com.samsung.uk.backstage.common.base.ui.BaseFragment;
import com.samsung.uk.backstage.common.ui.components.SamsungTextView;
import com.samsung.uk.backstage.data.model.SearchResult;
import com.samsung.uk.backstage.main.MainActivity;
import com.samsung.uk.backstage.messaging.messages.ConversationMessagesActivity;
import com.samsung.uk.backstage.model.Session;
import com.samsung.uk.backstage.model.search.ResponseSearch;
import com.samsung.uk.backstage.search.SearchUserActivity;
import com.samsung.uk.backstage.search.adapters.ContactListAdapter;
import com.samsung.uk.backstage.search.adapters.NewContactAdapter;
import com.samsung.uk.backstage.search.viewmodel.SearchUserViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class SearchUserFragment extends BaseFragment  implements ContactListAdapter.ContactClickListener, NewContactAdapter.ContactClickListener {

    private RecyclerView contactlist;
    private NewContactAdapter newContactAdapter;
    private SamsungTextView mNoConversationText;
    @Inject Session session;

    /**
     * Registered while fields are initialised because registration has to happen before the
     * fragment starts; the result callback does nothing.
     */
    ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
            });

    public static SearchUserFragment newInstance() {
        return new SearchUserFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.search_user_fragment, container, false);
        contactlist = view.findViewById(R.id.fragment_search_contact_list);
        mNoConversationText = view.findViewById(R.id.tv_no_conversation);
        // Starts empty; rows arrive through updateNewContactList. The elite flag is read only
        // once, here.
        newContactAdapter = new NewContactAdapter(new ArrayList<>(), mContext, session.isElite(), this);
        contactlist.setAdapter(newContactAdapter);
        // The spinner stays up until either data or an error arrives.
        showSpinner(mContext);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SearchUserViewModel contactListViewModel = new ViewModelProvider(this, viewModelFactory).get(SearchUserViewModel.class);
        contactListViewModel.setSession(session);
        contactListViewModel.getErrorObservable().observe(getViewLifecycleOwner(), this::gotError);
        contactListViewModel.searchLiveData.observe(getViewLifecycleOwner(), this::updateNewContactList);

        contactlist.setLayoutManager(new LinearLayoutManager(mContext));

        // Elite accounts load through getUserADM and all others through getEliteNormalContacts;
        // both answers come back on searchLiveData.
        if (session.isElite()) {
            contactListViewModel.getUserADM();
        } else {
            contactListViewModel.getEliteNormalContacts();
        }
    }

    private void updateNewContactList(List<ResponseSearch> search) {
        hideSpinner();
        mNoConversationText.setVisibility(View.GONE);
        if (search.size() > 0) {
            if (session.isADM()) {
                // A null type compares as "", which sorts before any non-empty type. Group rows
                // therefore come first, followed by people ordered by their type text.
                Collections.sort(search, (o1, o2) -> (o1.getEmployeetype() == null ? "" : o1.getEmployeetype()).compareTo(o2.getEmployeetype() == null ? "" : o2.getEmployeetype()));
                // Keeps only entries whose channel equals MainActivity.channelName; entries with a
                // null channel are dropped.
                List<ResponseSearch> newContacts = filterNewChannels(MainActivity.channelName,search);

                newContactAdapter.setContacts(newContacts);
                // noContentAvailable receives true when there is something to show.
                if (newContacts.isEmpty()) {
                    mNoConversationText.setVisibility(View.VISIBLE);
                }
                ((SearchUserActivity) requireActivity()).noContentAvailable(!newContacts.isEmpty());
            }else {
                ((SearchUserActivity) requireActivity()).noContentAvailable(true);
                newContactAdapter.setContacts(search);
            }
        } else {
            // An empty answer leaves the adapter with its previous rows and keeps the
            // no-conversation text hidden.
            mNoConversationText.setVisibility(View.GONE);
            ((SearchUserActivity) requireActivity()).noContentAvailable(false);
        }
    }

    private List<ResponseSearch> filterNewChannels(String channelName, List<ResponseSearch> search) {
        List<ResponseSearch> newChannels = new ArrayList<>();
        for(ResponseSearch searchItem: search){
            if(searchItem.getChannel() != null && searchItem.getChannel().equals(channelName)){
                newChannels.add(searchItem);
            }
        }
        return newChannels;
    }

    public void filterContacts(String newText) {
        // Filtering runs on the Filter's worker thread, and the adapter refreshes when the results
        // are published.
        newContactAdapter.getFilter().filter(newText);
    }

    private void gotError(Boolean aBoolean) {
        // Only true hides the spinner; false leaves it as it is.
        if (aBoolean) {
            hideSpinner();
        }
    }

    @Override
    public void onContactClick(SearchResult item) {
        Intent intent = new Intent(mContext, ConversationMessagesActivity.class);
        intent.putExtra("conversationUserID", item.getUserId());
        intent.putExtra("conversationHeader", item.getResultTitle());

        // The activity finishes straight after launching, so this screen closes as the
        // conversation opens.
        resultLauncher.launch(intent);
        requireActivity().finish();
    }

    @Override
    public void onContactClick(ResponseSearch item) {
        boolean isGroup = item.getEmployeetype() == null || item.getEmployeetype().equals("");
        // The header follows the same rule as the row: groups get "channel(area)" and people get
        // "first last " with its trailing space.
        String headerName = isGroup ? item.getChannel() + "(" + item.getArea() + ")" : item.getFirstname() + " " + item.getLastname() + " ";
        Intent intent = new Intent(mContext, ConversationMessagesActivity.class);
        // getId must be a decimal number within long range, or Long.parseLong throws
        // NumberFormatException.
        intent.putExtra("conversationUserID", Long.parseLong(item.getId()));
        intent.putExtra("conversationHeader", headerName);
        intent.putExtra("conversationIconClass", item.getIconclass());
        intent.putExtra("conversationProfile", item.getAvatar_url());
        resultLauncher.launch(intent);
        requireActivity().finish();
    }
}
