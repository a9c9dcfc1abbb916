/*
 * Shows the user's conversations and a channel picker that filters that list by channel. Once the
 * view exists, the profile and session are read from the hosting activity. displayMessages sorts
 * the incoming conversations newest first and creates or refills the conversation adapter. When
 * its initChannel flag is set, it also binds the channel spinner; a spinner selection writes the
 * channel into the shared session and re-filters the adapter. The adapter calls back through
 * respond to launch an activity, whose result reloads the messaging section, and through
 * setItemCount to show or hide the empty-list text.
 */
package com.samsung.uk.backstage.messaging.conversations.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.uk.backstage.R;
import com.samsung.uk.backstage.common.base.ui.BaseActivity;
import com.samsung.uk.backstage.common.main.adapters.ChannelAdapter;
import com.samsung.uk.backstage.common.ui.components.SamsungTextView;
import com.samsung.uk.backstage.data.model.ComplianceData;
import com.samsung.uk.backstage.data.model.Profile;
import com.samsung.uk.backstage.main.MainActivity;
import com.samsung.uk.backstage.messaging.MessagingSectionFragment;
import com.samsung.uk.backstage.messaging.conversations.adapters.ConversationAdapter;
import com.samsung.uk.backstage.messaging.conversations.viewmodel.ConversationsViewModel;
import com.samsung.uk.backstage.model.Conversation;
import com.samsung.uk.backstage.model.GetComplianceReport;
import com.samsung.uk.backstage.model.Session;
import com.samsung.uk.backstage.model.localprofile.ChannelOption;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ConversationsFragment extends Fragment
    implements ConversationAdapter.ConversationInit, ConversationAdapter.FilterItemCount {

  private Profile currentProfile;

  private Session session;

  private AppCompatSpinner channelSpinner;

  private ConversationAdapter conversationAdapter;

  private ChannelAdapter channelAdapter;

  private RecyclerView conversationsList;

  private SamsungTextView mNoConversationText;

  String userType = "";

  private ConversationsViewModel conversationViewModel;

  /**
   * Registered as a field initializer, so registration happens while the fragment is being
   * created, as the Activity Result API requires. Any result, whatever its code, casts the first
   * child fragment of the activity's first fragment to MessagingSectionFragment and calls
   * showConversations. That only works while that fragment sits at index 0 in both fragment
   * managers.
   */
  ActivityResultLauncher<Intent> resultLauncher =
      registerForActivityResult(
          new ActivityResultContracts.StartActivityForResult(),
          result ->
              ((MessagingSectionFragment)
                      requireActivity().getSupportFragmentManager().getFragments().get(0)
                          .getChildFragmentManager()
                          .getFragments()
                          .get(0))
                  .showConversations());

  public ConversationsFragment() {}

  /**
   * The arguments bundle stays empty; profile, session and data arrive later from the activity and
   * from displayMessages.
   */
  public static ConversationsFragment newInstance(Context context) {
    Bundle bundle = new Bundle();
    ConversationsFragment fragment = new ConversationsFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // These view references are only valid until onDestroyView, which sets most of them back to
    // null.
    View root = inflater.inflate(R.layout.fragment_conversations, container, false);
    conversationsList = root.findViewById(R.id.conversations_view);
    channelSpinner = root.findViewById(R.id.fragment_messaging_channels);
    mNoConversationText = root.findViewById(R.id.tv_no_conversation);

    return root;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initialiseProfileAndSession();
  }

  /**
   * Any failure, such as a host that is not a BaseActivity, is swallowed and leaves both fields
   * null; filterList then does nothing.
   */
  private void initialiseProfileAndSession() {
    try {
      currentProfile = ((BaseActivity) requireActivity()).currentProfile;
      session = ((BaseActivity) requireActivity()).session;
    } catch (Exception ignored) {
    }
  }

  public void showNoMessage() {
    mNoConversationText.setVisibility(View.VISIBLE);
  }

  /**
   * Does nothing unless the fragment is attached. The first call wraps a copy of the list in a
   * CopyOnWriteArrayList for a new adapter, and later calls pass the list to addItems. Only a call
   * with initChannel set binds the spinner and reapplies the channel filter.
   */
  public void displayMessages(
      final List<Conversation> conversationList, boolean initChannel, String userType) {
    mNoConversationText.setVisibility(View.GONE);
    // Sort by date
    if (isAdded()) {
      // If sorting throws, the exception is ignored and the list is shown in the order it was
      // given.
      try {
        // Sorts newest last message first.
        Collections.sort(conversationList, ConversationAdapter.NEWEST_FIRST);
      } catch (Exception even) {
      }

      // The profile is read fresh from the activity here rather than from the field set in
      // onViewCreated.
      Profile profile = ((BaseActivity) requireActivity()).currentProfile;
      if (conversationsList != null) {
        if (conversationAdapter == null) {
          conversationAdapter =
              new ConversationAdapter(
                  new CopyOnWriteArrayList<>(conversationList),
                  requireActivity(),
                  userType,
                  this,
                  this);
        } else {
          conversationAdapter.addItems(conversationList);
        }

        if (initChannel && profile != null) {
          channelSpinner.setVisibility(View.VISIBLE);
          List<ChannelOption> admChannels = profile.getAdmChannels();
          if (admChannels != null) {
            // Sorting by name in place keeps the spinner order and the positions used by
            // get(position) and the id search in step. For example, "North" and "East" become
            // "East" at position 0 and "North" at position 1.
            Collections.sort(
                admChannels,
                (channelOption1, channelOption2) ->
                    channelOption1.getChannelname().compareTo(channelOption2.getChannelname()));
          }
          // The adapter and its listener are built once per view; later calls with initChannel
          // reuse them.
          if (channelAdapter == null) {
            channelAdapter = new ChannelAdapter(getContext(), admChannels);
            channelSpinner.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                  @Override
                  public void onItemSelected(
                      AdapterView<?> parent, View view, int position, long id) {
                    // A selection reported without a row view leaves the session and the filter
                    // unchanged.
                    if (view != null) {
                      SamsungTextView channelName = view.findViewById(R.id.itemText);
                      channelName.setTextColor(
                          requireActivity().getResources().getColor(R.color.light_off_white_core));
                      // The channel is stored in the session both as a name, which filterList
                      // reads, and as an index, which is restored whenever the spinner is rebound.
                      String channel = admChannels.get(position).getChannelname();
                      session.setCurrentChannel(channel);
                      session.setCurrentChannelIndex(position);
                      conversationAdapter.getFilter().filter(channel);
                      MainActivity.channelName = channel;
                    }
                  }

                  @Override
                  public void onNothingSelected(AdapterView<?> adapterView) {}
                });

            // This walks the sorted channels for the profile's selected id, and only runs when
            // that id is positive. If the id matches the third channel, position becomes 2; if no
            // channel matches, position ends equal to the list size.
            long selectedChannel = profile.getSelectedChannelId();
            if (selectedChannel > 0) {
              int position = 0;
              if (admChannels != null) {
                for (ChannelOption channel : admChannels) {
                  if (channel.getId() == selectedChannel) break;
                  position = position + 1;
                }
              }

              channelSpinner.setSelection(position);
            }
          }
          channelSpinner.setAdapter(channelAdapter);
          // This runs after the adapter is attached, so the session's stored index decides the
          // final selection.
          channelSpinner.setSelection(session.getCurrentChannelIndex());
        }
        // The layout manager and adapter are set on every call, and notifyDataSetChanged redraws
        // the rows after addItems.
        conversationsList.setLayoutManager(new LinearLayoutManager(getContext()));
        conversationsList.setAdapter(conversationAdapter);
        conversationAdapter.notifyDataSetChanged();

        // Re-filtering makes newly added conversations follow the currently chosen channel.
        if (initChannel) filterList();
      }
    }
  }

  /**
   * Does nothing while the session or adapter is null, for example before the first
   * displayMessages call or after onDestroyView.
   */
  public void filterList() {
    if (session != null) {
      String channel = session.getCurrentChannel();
      if (conversationAdapter != null) {
        conversationAdapter.getFilter().filter(channel);
      }
    }
  }

  /**
   * Builds a compliance entry for the channel that is marked read, with no unread items and a zero
   * timestamp.
   */
  private ComplianceData createCompliance(String channel) {
    ComplianceData data = new ComplianceData();
    data.setRetailerChannel(channel);
    data.setUnreadCount(0);
    data.setLastUpdate(0L);
    data.setRead(true);
    return data;
  }

  public void setViewModel(ConversationsViewModel conversationViewModel) {
    this.conversationViewModel = conversationViewModel;
  }

  /**
   * getModified must hold a decimal number, otherwise Long.parseLong throws NumberFormatException.
   * Any status containing "UNREAD", such as "UNREAD" or "MARKED_UNREAD", gives an unread entry
   * with count 1; every other status gives a read entry with count 0.
   */
  private ComplianceData createComplianceReport(GetComplianceReport complianceReport) {
    ComplianceData data = new ComplianceData();
    data.setRetailerChannel(complianceReport.getChannel());
    data.setLastUpdate(Long.parseLong(complianceReport.getModified()));
    if (complianceReport.getStatus().contains("UNREAD")) {
      data.setRead(false);
      data.setUnreadCount(1);
    } else {
      data.setRead(true);
      data.setUnreadCount(0);
    }

    return data;
  }

  @Override
  public void respond(Intent intent) {
    // Launching through resultLauncher makes the conversations reload when the started activity
    // returns.
    resultLauncher.launch(intent);
  }

  @Override
  public void onDestroyView() {
    // The adapters are dropped together with the views, so the next displayMessages call after the
    // view is recreated builds new ones.
    super.onDestroyView();
    channelSpinner = null;
    conversationsList = null;
    channelAdapter = null;
    conversationAdapter = null;
  }

  @Override
  public void setItemCount(int items) {
    // The adapter reports its count after filtering, so a channel with no conversations shows the
    // empty text.
    if (items < 1) {
      mNoConversationText.setVisibility(View.VISIBLE);
    } else {
      mNoConversationText.setVisibility(View.GONE);
    }
  }
}
