/*
 * Shows one messaging conversation. It pages the thread's messages from a view model into a chat
 * list adapter, sends typed text, and uploads picked images or PDFs. Control runs one way: the
 * fragment asks ConversationMessagesViewModel for messages, uploads, downloads or deletion, and
 * LiveData observers (loadMessages, addMessage, updateHeader and the view-state observer) push the
 * results back into the adapter, the input bar and the host activity. currentMessageObjectList,
 * limitFrom and isLoading are shared by paging, swipe refresh and the notification receiver. Each
 * reload clears the list, zeroes limitFrom and clears the adapter before asking again from offset
 * zero. Storage and media permissions are requested through ActivityResult launchers that call the
 * same opener methods again once the permission is granted.
 */
package com.samsung.uk.backstage.messaging.messages.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.library21.custom.SwipeRefreshLayoutBottom;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.samsung.uk.backstage.R;
import com.samsung.uk.backstage.chatkit.messages.MessageHolders;
import com.samsung.uk.backstage.chatkit.messages.MessagesList;
import com.samsung.uk.backstage.chatkit.messages.MessagesListAdapter;
import com.samsung.uk.backstage.chatkit.utils.DateFormatter;
import com.samsung.uk.backstage.common.base.ui.BaseFragment;
import com.samsung.uk.backstage.common.network.ApiConfig;
import com.samsung.uk.backstage.common.network.ApiUtils;
import com.samsung.uk.backstage.common.ui.components.MessageBottomSheetDialogFragment;
import com.samsung.uk.backstage.common.ui.components.SamsungIncomingImageMessageHolder;
import com.samsung.uk.backstage.common.ui.components.SamsungIncomingMessageHolder;
import com.samsung.uk.backstage.common.ui.components.SamsungMessageInput;
import com.samsung.uk.backstage.common.ui.components.SamsungOutgoingImageMessageHolder;
import com.samsung.uk.backstage.common.ui.components.SamsungOutgoingMessageHolder;
import com.samsung.uk.backstage.common.utils.DownloadTask;
import com.samsung.uk.backstage.common.utils.PreferencesHelper;
import com.samsung.uk.backstage.data.model.Profile;
import com.samsung.uk.backstage.messaging.FileLoader;
import com.samsung.uk.backstage.messaging.messages.ConversationMessagesActivity;
import com.samsung.uk.backstage.messaging.messages.model.MessageUIModel;
import com.samsung.uk.backstage.messaging.messages.model.UserUIModel;
import com.samsung.uk.backstage.messaging.messages.viewmodel.ConversationMessagesViewModel;
import com.samsung.uk.backstage.messaging.model.MessageLoadingUIModel;
import com.samsung.uk.backstage.model.MessageObject;
import com.samsung.uk.backstage.model.Session;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * Acts as the listener for its own list, input bar, swipe layout and bottom-sheet dialogs, so the
 * callbacks below all land on this one instance and share its fields.
 */
public class ConversationMessagesFragment extends BaseFragment implements MessagesListAdapter.OnLoadMoreListener, MessagesListAdapter.OnMessageClickListener<MessageUIModel>, SamsungMessageInput.InputListener, SwipeRefreshLayoutBottom.OnRefreshListener, SamsungMessageInput.AttachmentsListener, MessageBottomSheetDialogFragment.MessageDialogListener {
    /**
     * Multiplier that addNewMessages uses to turn the seconds in timecreated into milliseconds,
     * e.g. 1,234 s becomes 1,234,000 ms.
     */
    public static final int ONE_SECOND_MILLISECONDS = 1000;
    /**
     * Argument key whose long value onViewCreated reads into conversationUserId, defaulting to 0
     * when it is absent.
     */
    public static final String CONVERSATION_USER_ID = "conversationUserID";
    public static final String CONVERSATION_HEADER = "conversationHeader";
    public static final String CONVERSATION_PROFILE = "conversationProfile";
    public static final String CONVERSATION_GROUP = "IsGroup";
    public static final String CONVERSATION_CHANNEL = "channel";
    public static final String CONVERSATION_ICON_CLASS = "conversationIconClass";
    public static final String CONVERSATION_CREATE = "create";
    public static final int SELECT_IMAGE_REQUESTED = 2346;
    public static final int SELECT_PDF_REQUESTED = 2678;
    public static final int DOWNLOAD_FILE = 2679;
    /**
     * Generic image MIME type sent with each image upload, whether the picked file was JPEG, PNG
     * or GIF.
     */
    private static final String IMAGE_TYPE = "image/*";
    /**
     * PDF MIME type, used both to filter the document picker and to tag PDF uploads.
     */
    private final String PDF_TYPE = "application/pdf";
    @Inject
    ApiConfig apiConfig;
    @Inject
    PreferencesHelper preferencesHelper;
    @Inject
    Session session;
    private SamsungMessageInput messageInput;
    private MessagesList messagesList;
    private MessagesListAdapter<MessageUIModel> messagesListAdapter;
    /**
     * Holds every MessageObject received since the last reload. addNewMessages compares against it
     * by ID to find unseen messages, and each reload clears it.
     */
    private final List<MessageObject> currentMessageObjectList = new ArrayList<>();
    private ConversationMessagesViewModel mViewModel;
    /**
     * Guards paging: onLoadMore requests nothing while this is true. It turns false after a
     * non-empty batch is shown and stays true after an empty one, so the list stops asking for
     * more once a page comes back empty.
     */
    private boolean isLoading = false;
    /**
     * Page size for each getMessagesInThread request.
     */
    private final int limitNum = 300;
    /**
     * Offset of the next page. onLoadMore advances it by limitNum (0, 300, 600, ...), and every
     * reload resets it to 0.
     */
    private int limitFrom = 0;
    private MessageHolders holdersConfig;
    private SwipeRefreshLayoutBottom messagesRefreshLayout;
    /**
     * Set from the fragment arguments in onViewCreated; every view-model request below is scoped
     * by it.
     */
    private long conversationUserId;
    private BroadcastReceiver messageNotificationReceiver;
    /**
     * Set in onResume and cleared in onStop, so onStop unregisters the notification receiver only
     * once after each registration attempt.
     */
    private boolean receiverRegistered;
    /**
     * Decides how loadMessages inserts a batch. True appends it as history; false first tries to
     * replace the upload placeholder row.
     */
    private boolean loadedHistory;
    /**
     * Divisor for both the bytes-to-KB and the KB-to-MB step in isCompressNeeded.
     */
    private static final int FILE_SIZE_UNITS = 1024;

    /**
     * Upload cap in whole megabytes, checked by isCompressNeeded.
     */
    private static final int MAX_FILE_SIZE = 50;
    /**
     * Shared by the download task's callbacks: created in onPreExecute and dismissed in
     * onPostExecute.
     */
    private ProgressDialog progressDialog;

    /**
     * Launchers must be registered while the fragment is being created, which is why they are
     * field initialisers. On grant this one calls openGallery again, which now finds the
     * permission held and opens the picker; on denial the settings dialog appears.
     */
    private final ActivityResultLauncher<String> mGalleryPermissionResult =
            registerForActivityResult(
                    new ActivityResultContracts.RequestPermission(),
                    isGranted -> {
                        if (isGranted) {
                            openGallery();
                        } else {
                            showPermissionDialog();
                        }
                    });

    /**
     * Same pattern for the PDF picker: a grant calls openFileSelection again.
     */
    private final ActivityResultLauncher<String> mOpenSelectionPermissionResult =
            registerForActivityResult(
                    new ActivityResultContracts.RequestPermission(),
                    isGranted -> {
                        if (isGranted) {
                            openFileSelection();
                        } else {
                            showPermissionDialog();
                        }
                    });

    /**
     * On grant this calls the no-argument downloadClickedFile, which reads the link saved in the
     * view model, because the link itself cannot travel through the permission request.
     */
    private final ActivityResultLauncher<String> mDownloadChatFilePermissionResult =
            registerForActivityResult(
                    new ActivityResultContracts.RequestPermission(),
                    isGranted -> {
                        if (isGranted) {
                            downloadClickedFile();
                        } else {
                            showPermissionDialog();
                        }
                    });

    /**
     * Handles a picked gallery item. Its path is resolved to a File only to read the size, and the
     * MIME type decides image or PDF before anything is uploaded.
     */
    ActivityResultLauncher<Intent> galleryResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    String conversationError = mContext.getResources().getString(R.string.message_conversation_error_text);
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        // The URI is kept as a string and parsed again for each upload call.
                        String uri = data.getData().toString();
                        String mimeType = ApiUtils.getMimeType(mContext, data.getData());
                        String path = ApiUtils.getPath(mContext, data.getData());
                        // An empty resolved path means the size cannot be checked, so an error
                        // sheet with an empty message is shown instead of uploading.
                        if (!TextUtils.isEmpty(path)) {
                            File file = new File(path);
                            long fileLength = file.length();
                            boolean isImage, isPdf;
                            // Only JPEG, PNG and GIF count as images; any other type counts as a
                            // PDF only if it contains the PDF MIME string.
                            if (isImage = (mimeType.contains("image/jpeg") || mimeType.contains("image/png") || mimeType.contains("image/gif"))) {
                                isPdf = false;
                            } else isPdf = mimeType.contains(PDF_TYPE);
                            // Files under 1024 bytes skip the size cap and upload as an image or
                            // PDF; any other type gets the error sheet.
                            if (fileLength < 1024) {
                                if (isImage) {
                                    mViewModel.uploadFile(Uri.parse(uri), mContext, conversationUserId, IMAGE_TYPE);
                                } else if(isPdf) {
                                    mViewModel.uploadFile(Uri.parse(uri), mContext, conversationUserId, PDF_TYPE);
                                } else {
                                    showFileError(conversationError);
                                }
                            } else {
                                // Larger files are first checked against the 50 MB cap, and at or
                                // above it nothing is uploaded.
                                if (isCompressNeeded(fileLength)) {
                                    showFileError(conversationError);
                                    return;
                                }
                                // Past the small-file branch only images upload, so a PDF picked
                                // here at 1024 bytes or more shows the error sheet.
                                if (isImage) {
                                    mViewModel.uploadFile(Uri.parse(uri), mContext, conversationUserId, IMAGE_TYPE);
                                } else {
                                    showFileError(conversationError);
                                }
                            }
                        } else {
                            showFileError("");
                        }
                    }
                }
            });

    /**
     * Shows a toast when the local broadcast sent from the download task's onPostExecute arrives.
     * It is registered through LocalBroadcastManager, so only in-process broadcasts reach it.
     */
    private BroadcastReceiver attachmentDownloadCompleteReceive = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
                Toast.makeText(mContext, "File was downloaded", Toast.LENGTH_LONG).show();
            }
        }
    };

    ActivityResultLauncher<Intent> fileResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // Only RESULT_OK continues, so a cancelled picker does nothing.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    // There are no request codes
                    Intent data = result.getData();
                    // FileLoader runs on the picked URI and hands a URI back to its callback,
                    // which uploads it as a PDF for this conversation.
                    FileLoader fileLoader = new FileLoader(getActivity(), uri -> mViewModel.uploadFile(uri, ConversationMessagesFragment.this.mContext, conversationUserId, PDF_TYPE));
                    fileLoader.execute(data.getData());
                }
            });

    public static ConversationMessagesFragment newInstance() {
        return new ConversationMessagesFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are looked up here, but the adapter and view model are wired in onViewCreated,
        // which runs after this returns.
        View view = inflater.inflate(R.layout.fragment_conversation_messages, container, false);

        messagesList = view.findViewById(R.id.messagesList);
        messageInput = view.findViewById(R.id.input);
        messagesRefreshLayout = view.findViewById(R.id.conversation_messages_refresh);
        messagesRefreshLayout.setOnRefreshListener(this);
        messagesRefreshLayout.setColorSchemeResources(R.color.dark_gray, R.color.bluish_grey_core);
        // Elite sessions get no upload button, so attachments cannot be started from the input
        // bar.
        if (session.isElite()) {
            messageInput.hideUploadButton();
        }
        // A message notification makes the thread reload from scratch: tracked messages and
        // adapter rows are dropped, the offset returns to 0, and the spinner shows until a result
        // arrives. The receiver is only built here; onResume registers it.
        messageNotificationReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                currentMessageObjectList.clear();
                limitFrom = 0;
                messagesListAdapter.clear();
                messagesRefreshLayout.setRefreshing(true);
                mViewModel.getMessagesInThread(conversationUserId, limitNum, limitFrom);
            }
        };
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Listens for the "NOTIFICATION_MESSAGE" action. RECEIVER_NOT_EXPORTED stops other
            // apps from delivering it, and a failed registration is swallowed.
            ContextCompat.registerReceiver(mContext, messageNotificationReceiver, new IntentFilter("NOTIFICATION_MESSAGE"), ContextCompat.RECEIVER_NOT_EXPORTED);
        } catch (Exception ignored) {
        }
        receiverRegistered = true;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The view model must exist before the observers and requests below, since each later step
        // calls into it.
        mViewModel = new ViewModelProvider(this, viewModelFactory).get(ConversationMessagesViewModel.class);
        mViewModel.setSession(session);
        // Observed with the view's lifecycle, so these callbacks stop when the view is destroyed
        // even if the fragment lives on.
        mViewModel.getMessagesListLiveData().observe(getViewLifecycleOwner(), this::loadMessages);
        mViewModel.getMessageConversationHeaderLiveData().observe(getViewLifecycleOwner(), this::updateHeader);
        mViewModel.getMessagesLiveData().observe(getViewLifecycleOwner(), this::addMessage);

        conversationUserId = getArguments().getLong(CONVERSATION_USER_ID, 0);

        // Registers the device with the view model when the session does not yet receive
        // notifications.
        if(!session.getReceiveNotifications()) {
            mViewModel.registerDevice();
        }
        // initAdapter fills holdersConfig, which the adapter constructor below needs, so this
        // order must stay.
        initAdapter();
        // The current profile ID is given to the adapter as its sender ID, letting it tell the
        // user's own messages from the other party's.
        messagesListAdapter =
                new MessagesListAdapter<>
                        (String.valueOf(session.getCurrentProfileId()), holdersConfig, null);
        messagesListAdapter.setLoadMoreListener(this);
        messagesListAdapter.setOnMessageClickListener(this);
        // Tapping a row's download icon saves the link in the view model first, so a permission
        // prompt raised by downloadClickedFile can resume the download later.
        messagesListAdapter.registerViewClickListener(R.id.download_icon, (view1, message) -> {
            String link = message.getImageUrl();
            mViewModel.storeLastLink(link);
            downloadClickedFile(link);
        });
        messagesList.setAdapter(messagesListAdapter);

        messageInput.setAttachmentsListener(this);

        messageInput.setInputListener(this);
        messageInput.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // First page: offset 0 and up to 300 messages, with the spinner shown until loadMessages
        // or the state observer stops it.
        messagesRefreshLayout.setRefreshing(true);
        mViewModel.getMessagesInThread(conversationUserId, limitNum, limitFrom);
        // Must run after mViewModel is set, since it observes the view-state LiveData.
        updateMessageState();

        // The test is on the decimal text of the ID: 9999991234 starts with "999999" and switches
        // the input to elite mode unless the session is ADM, while 1234 does not.
        if (!session.isADM() && String.valueOf(conversationUserId).startsWith("999999")) {
            messageInput.showEliteMode();
        }
        mViewModel.markMessagesAsRead(conversationUserId);
    }

    /**
     * Sends a single update through loadMessages with addNewone set, and ignores it once the
     * fragment is detached.
     */
    private void addMessage(List<MessageObject> messagesList) {
        if (isAdded()) {
            loadMessages(messagesList, true);
        }
    }

    /**
     * The host context is cast to ConversationMessagesActivity, so this fragment expects to live
     * in that activity.
     */
    private void updateHeader(String header) {
        if (isAdded()) {
            ((ConversationMessagesActivity) mContext).setConversationHeader(header);
        }
    }

    private void loadMessages(List<MessageObject> messages) {
        loadMessages(messages, false);
    }

    /**
     * Converts a batch of MessageObject into UI models sorted by creation time and inserts them
     * according to addNewone and loadedHistory, then stops the spinner and clears isLoading.
     */
    private void loadMessages(List<MessageObject> messages, boolean addNewone) {
        List<MessageObject> tempCurrentMessageObjectList = new ArrayList<>();
        String userFullName = "";
        // An empty batch returns here with isLoading left true, so onLoadMore makes no further
        // requests, and this call does not stop the spinner.
        if (messages.isEmpty()) {
            isLoading = true;
            return;
        }
        loadedHistory = true;
        // Each message of the batch goes into both the running list and this batch's own list.
        for(int i = 0; i < messages.size(); i ++) {
            MessageObject messageObject = messages.get(i);
            currentMessageObjectList.add(messageObject);
            tempCurrentMessageObjectList.add(messageObject);
        }
        ArrayList<MessageUIModel> uiModel = new ArrayList<>();
        // The stored profile of the conversation partner supplies one name for every model in the
        // batch, or an empty name when no profile is stored; only the user ID varies, taken from
        // each message's useridfrom.
        Profile profileData = mViewModel.getStoredProfile(conversationUserId);
        if(profileData != null)
            userFullName = profileData.getFullName();
        for (MessageObject message : tempCurrentMessageObjectList) {
            UserUIModel user = new UserUIModel();
            user.setName(userFullName);
            user.setOnline(false);
            user.setId(String.valueOf(message.getUseridfrom()));
            uiModel.add(new MessageUIModel(message, user, loadedHistory));
        }
        if (uiModel.size() > 0) {

            // Ascending creation time: models created at 30, 10 and 20 ms end up ordered 10, 20,
            // 30.
            Collections.sort(uiModel, (o1, o2) -> Long.compare(o1.getCreatedAt().getTime(), o2.getCreatedAt().getTime()));

            // Date headers read today or yesterday from string resources, or a day-month-year date
            // for older messages.
            DateFormatter.Formatter dateHeaderFormatter = date -> {
                if (DateFormatter.isToday(date)) {
                    return getString(R.string.date_header_today);
                } else if (DateFormatter.isYesterday(date)) {
                    return getString(R.string.date_header_yesterday);
                } else {
                    return DateFormatter.format(date, DateFormatter.Template.STRING_DAY_MONTH_YEAR);
                }
            };

            messagesListAdapter.setDateHeadersFormatter(dateHeaderFormatter);
            if(currentMessageObjectList.size() == 0) {
                loadedHistory = true;
                int total = messages.size();
                int from = total - 10;
                currentMessageObjectList.addAll(messages.subList(from, total));
            }else {
                // Messages whose IDs are not yet tracked are recorded with times converted to
                // milliseconds, and loadedHistory turns false.
                List<MessageObject> newMessages = addNewMessages(messages);
                tempCurrentMessageObjectList.addAll(newMessages);
            }
            // For a single new message, the first model after sorting, which is the earliest, goes
            // to the start of the list.
            if(addNewone) {
                if(!uiModel.isEmpty()) {
                    MessageUIModel newMessage = uiModel.get(0);
                    messagesListAdapter.addToStart(newMessage, true);
                }else {
                    currentMessageObjectList.clear();
                    limitFrom = 0;
                    messagesListAdapter.clear();
                    messagesRefreshLayout.setRefreshing(true);
                    mViewModel.getMessagesInThread(conversationUserId, limitNum, limitFrom);
                }
            }else {
                // A history batch is appended at the end of the list.
                if(loadedHistory) {
                    messagesListAdapter.addToEnd(uiModel, true);
                }else {
                    // Otherwise, when the view model reports an upload in progress, the first
                    // model replaces the "99999" placeholder row. When no upload was in progress,
                    // or no such row could be updated, the whole batch is appended.
                    if(!mViewModel.wasLoading() || !messagesListAdapter.update("99999", uiModel.get(0))) {
                        messagesListAdapter.addToEnd(uiModel, true);
                    }
                }
            }
        }
        messagesRefreshLayout.setRefreshing(false);
        isLoading = false;
    }

    /**
     * Returns the messages of the batch whose ID matches none in currentMessageObjectList and
     * records them there. Because each one is added as it is found, a repeated ID later in the
     * same batch matches it and is dropped.
     */
    private List<MessageObject> addNewMessages(List<MessageObject> messages) {
        List<MessageObject> newMessages = new ArrayList<>();
        loadedHistory = false;
        for(MessageObject messageObject: messages) {
            boolean existsNewMessage = false;
            for(MessageObject item: currentMessageObjectList) {
                if(item.getId().equals(messageObject.getId())) {
                    existsNewMessage = true;
                    break;
                }
            }
            if(!existsNewMessage) {
                // Updates the MessageObject in place, so the list that holds it also sees the
                // millisecond value.
                messageObject.setTimecreated(messageObject.getTimecreated() * ONE_SECOND_MILLISECONDS);
                newMessages.add(messageObject);
                currentMessageObjectList.add(messageObject);
            }
        }
        return newMessages;
    }

    /**
     * Text and image messages share the same incoming and outgoing layouts but use separate holder
     * classes; the loading layout renders the upload placeholder row.
     */
    private void initAdapter() {
        holdersConfig = new MessageHolders()
                .setOutgoingTextHolder(SamsungOutgoingMessageHolder.class)
                .setIncomingTextHolder(SamsungIncomingMessageHolder.class)
                .setOutgoingImageHolder(SamsungOutgoingImageMessageHolder.class)
                .setIncomingImageHolder(SamsungIncomingImageMessageHolder.class)
                .setDateHeaderLayout(R.layout.message_date_header)
                .setIncomingTextLayout(R.layout.incoming_text_message)
                .setOutgoingTextLayout(R.layout.outgoing_text_message)
                .setLoadingLayout(R.layout.image_outgoing_uploading)
                .setIncomingImageLayout(R.layout.incoming_text_message)
                .setOutgoingImageLayout(R.layout.outgoing_text_message);
    }

    @Override
    public void onLoadMore(int page, int totalItemsCount) {
        if (!isLoading) {
            isLoading = true;
            limitFrom = limitFrom + limitNum;
            messagesRefreshLayout.setRefreshing(true);
            mViewModel.getMessagesInThread(conversationUserId, limitNum, limitFrom);
        }
    }

    @Override
    public boolean onSubmit(CharSequence input) {
        String text = input.toString();
        mViewModel.sendMessage(text, conversationUserId);
        hideKeyboard();
        return false;
    }

    /**
     * Any failure here, such as having no attached activity, is ignored.
     */
    private void hideKeyboard() {
        try {
            View view = requireActivity().getCurrentFocus();
            if (view != null) {
                InputMethodManager inputMethodManager = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onAddAttachments() {
        final Resources resources = mContext.getResources();
        AlertDialog.Builder attachmentMenu = new AlertDialog.Builder(mContext);
        attachmentMenu.setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss());
        attachmentMenu.setItems(new String[]{resources.getString(R.string.select_pdf),
                resources.getString(R.string.select_image)}, (dialog, position) -> {
            if(position == 1) {
                openGallery();
            }else {
                openFileSelection();
            }
            dialog.dismiss();
        });
        attachmentMenu.show();

    }

    private void updateMessageState() {
        // Every state first stops the spinner before its own handling.
        mViewModel.getMessageViewStateLiveData().observe(getViewLifecycleOwner(), state -> {
            messagesRefreshLayout.setRefreshing(false);
            switch (state) {
                // Disables input and puts a loading row with ID "99999", sent by the current
                // profile, at the start. SUCCESS deletes it by that ID, and loadMessages may
                // replace it with the uploaded message.
                case UPLOADING:
                    messageInput.setInputPutDisabled();
                    UserUIModel user = new UserUIModel();
                    user.setOnline(false);
                    user.setId(String.valueOf(session.getCurrentProfileId()));
                    MessageLoadingUIModel newMessage = new MessageLoadingUIModel("99999", user, null);
                    messagesListAdapter.addToStart(newMessage, true);
                    break;
                case SUCCESS:
                    messageInput.setInputPutEnabled();
                    messagesListAdapter.deleteById("99999");
                    break;
                // Thread deletion ends the screen, returning THREAD_DELETED_CODE as the activity
                // result.
                case SUCCESS_DELETED:
                    ConversationMessagesActivity activity = ((ConversationMessagesActivity) getActivity());
                    activity.setResult(ConversationMessagesActivity.THREAD_DELETED_CODE);
                    activity.finish();
                    break;
                // ERROR and FAILED_UPLOAD both re-enable input and show the upload error;
                // FAILED_DOWNLOAD shows its error without touching the input state.
                case ERROR:
                case FAILED_UPLOAD:
                    messageInput.setInputPutEnabled();
                    showFileError("File upload failed. Please try again");
                    break;
                case FAILED_DOWNLOAD:
                    showFileError("File download failed. Please try again");
                    break;
            }
        });
    }

    /**
     * Entry point after a permission grant; uses the link saved by the download-icon handler.
     */
    public void downloadClickedFile() {
        String link = mViewModel.getLastLink();
        downloadClickedFile(link);
    }

    private void downloadClickedFile(String link) {
        // From API 33 (TIRAMISU) no write permission is asked before downloading. Earlier versions
        // need WRITE_EXTERNAL_STORAGE first, and if it is missing the download waits for the
        // permission callback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            executeDownload(link);
        } else {
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                mDownloadChatFilePermissionResult.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            } else {
                executeDownload(link);
            }
        }
    }

    private void executeDownload(String link) {

        if (link.contains(" ") && link.contains("\"")) {
            link = link.substring(0, link.indexOf("\"")).trim();
        }
        // The session goes only to the backend's own host, never to a link that points elsewhere.
        if (link.startsWith("https") && apiConfig.getBaseDomain().equals(Uri.parse(link).getHost())) {
            // Token and profile ID are appended as query parameters, so a link ending in ?id=5
            // becomes ?id=5&wstoken=...&userid=....
            String token = session.getToken();
            String userId = String.valueOf(session.getCurrentProfileId());
            link = link + "&wstoken=" + token + "&userid=" + userId;
        }

        try {
            // Unregistering first stops repeated downloads from registering the toast receiver
            // more than once; failures are ignored.
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(attachmentDownloadCompleteReceive);
            LocalBroadcastManager.getInstance(mContext).registerReceiver(attachmentDownloadCompleteReceive, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        } catch (Exception ignored) {
        }

        // DownloadTask fetches the link. These overrides show a progress dialog while it runs and
        // afterwards send the local completion broadcast that triggers the toast.
        DownloadTask downloadTask = new DownloadTask(mContext, preferencesHelper, apiConfig) {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                progressDialog = new ProgressDialog(mContext);
                progressDialog.setMessage("Downloading...");
                progressDialog.show();
            }

            @Override
            protected void onPostExecute(String aVoid) {
                super.onPostExecute(aVoid);
                progressDialog.dismiss();
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            }
        };
        downloadTask.execute(link);
    }

    /**
     * The sheet uses this fragment as its listener, so its action button reopens the attachment
     * menu through onDialogAction.
     */
    private void showFileError(String message) {
        MessageBottomSheetDialogFragment.Builder builder = MessageBottomSheetDialogFragment.newBuilder(this);
        builder.setActionButtonText(mContext.getResources().getString(R.string.attachAnotherDocument));
        builder.setHasHeader(true);
        builder.setDialogHeader("Can’t upload file");
        builder.setMessageText(message, null);
        builder.setActionButtonText("Choose another document");
        MessageBottomSheetDialogFragment dialog = builder.build();
        dialog.show(requireActivity().getSupportFragmentManager(), "");
    }

    /**
     * Integer division truncates at each step: 52,428,800 bytes gives 51,200 KB, then 50 MB, so
     * true; 52,428,799 bytes gives 51,199 KB, then 49 MB, so false.
     */
    private boolean isCompressNeeded(long sizeInBytes) {
        long fileSizeInKB = sizeInBytes / FILE_SIZE_UNITS;
        long fileSizeInMB = fileSizeInKB / FILE_SIZE_UNITS;
        return fileSizeInMB >= MAX_FILE_SIZE;
    }

    public void openGallery() {
        // API 33 and later ask for READ_MEDIA_IMAGES, earlier versions for READ_EXTERNAL_STORAGE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            checkGalleryAndLaunch(Manifest.permission.READ_MEDIA_IMAGES);
        } else {
            checkGalleryAndLaunch(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    private void checkGalleryAndLaunch(String permission) {
        // A missing permission goes through mGalleryPermissionResult, which calls openGallery
        // again on grant; otherwise the media-store image picker opens.
        if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
            mGalleryPermissionResult.launch(permission);
        } else {
            Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            galleryResultLauncher.launch(galleryIntent);
        }
    }

    /**
     * The picker is filtered to PDF. From API 33 it opens without a storage permission; earlier
     * versions need READ_EXTERNAL_STORAGE first.
     */
    public void openFileSelection() {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType(PDF_TYPE);
            fileResultLauncher.launch(intent);
        } else {
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                mOpenSelectionPermissionResult.launch(Manifest.permission.READ_EXTERNAL_STORAGE);
            } else {
                intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType(PDF_TYPE);
                fileResultLauncher.launch(intent);
            }
        }
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onDialogAction(String action) {
        onAddAttachments();
    }

    @Override
    public void onMessageClick(MessageUIModel message) {
    }

    private void openDownloadedAttachment(final long downloadId) {

        DownloadManager downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        Cursor cursor = downloadManager.query(query);
        if (cursor.moveToFirst()) {
            int downloadStatus = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            String downloadLocalUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
            String downloadTitle = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_TITLE));
            if ((downloadStatus == DownloadManager.STATUS_SUCCESSFUL) && downloadLocalUri != null) {
                if (attachmentDownloadCompleteReceive != null) {
                    try {
                        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(attachmentDownloadCompleteReceive);
                    } catch (Exception ignored) {
                    }
                }
                String filePath = Environment.getExternalStorageDirectory().toString() + '/' + Environment.DIRECTORY_DOWNLOADS;
                File newFile = new File(filePath, downloadTitle);
                if (!newFile.exists()) {
                    try {
                        newFile.createNewFile();
                        FileOutputStream fileOutputStream = new FileOutputStream(newFile);
                        fileOutputStream.write(newFile.getAbsolutePath().getBytes());
                        fileOutputStream.close();
                    } catch (IOException ignored) {
                    }
                }

                newFile = new File(newFile.getAbsolutePath());
                if (newFile.exists()) {
                    Uri path = Uri.fromFile(newFile);
                    Intent pdfOpenIntent = new Intent(Intent.ACTION_VIEW);
                    String type = "image/jpg";

                    if (path.toString().contains(".pdf")) {
                        type = "application/pdf";
                        pdfOpenIntent.setDataAndType(path, "application/pdf");
                    }
                    pdfOpenIntent.setDataAndType(FileProvider.getUriForFile(mContext, mContext.getApplicationContext().getPackageName() + ".provider", newFile), type);
                    pdfOpenIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Intent intentChoose = Intent.createChooser(pdfOpenIntent, "Open File");
                    intentChoose.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(intentChoose);
                }
            }
        }
        cursor.close();
    }

    /**
     * Confirmation sheet with its own listener. Confirming asks the view model to delete the
     * thread, and the resulting SUCCESS_DELETED state closes the activity.
     */
    public void deleteThread() {
        MessageBottomSheetDialogFragment.Builder builder = MessageBottomSheetDialogFragment.newBuilder(new MessageBottomSheetDialogFragment.MessageDialogListener() {
            @Override
            public void onDialogAction(String action) {
                mViewModel.deleteThread(conversationUserId);
            }

            @Override
            public void onCancel() {
            }
        });
        Resources resources = mContext.getResources();
        builder.setHasHeader(true).setDialogHeader(resources.getString(R.string.confirmation_delete_header))
                .setMessageText(resources.getString(R.string.confirmation_delete_message), null)
                .setActionButtonText(resources.getString(R.string.confirmation_delete_confirm)).setHasCancel(true).build().show(requireActivity().getSupportFragmentManager(), "");
    }

    /**
     * Unregisters the notification receiver registered in onResume; the flag keeps a second onStop
     * from unregistering again.
     */
    @Override
    public void onStop() {
        super.onStop();
        if(receiverRegistered) {
            receiverRegistered = false;
            try {
                mContext.unregisterReceiver(messageNotificationReceiver);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(attachmentDownloadCompleteReceive);
    }

    @Override
    public void onRefresh() {
        currentMessageObjectList.clear();
        limitFrom = 0;
        messagesListAdapter.clear();
        mViewModel.getMessagesInThread(conversationUserId, limitNum, limitFrom);
    }

    /**
     * Shown when any of the three permission requests is denied; the Settings button opens this
     * app's details page, built from its package name.
     */
    public void showPermissionDialog() {
        final androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(mContext);

        alertDialog.setTitle("Permission denied");
        alertDialog.setMessage("To download media, allow " + getString(R.string.app_name) + " access to your device's files. Tap Settings > Permissions, and turn \"Files and media\" on");

        alertDialog.setPositiveButton("Settings", (dialog, which) -> {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", mContext.getPackageName(), null);
            intent.setData(uri);
            startActivity(intent);
        });

        alertDialog.setNegativeButton("Not Now", (dialog, which) -> dialog.dismiss());
        androidx.appcompat.app.AlertDialog dialog = alertDialog.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnShowListener(dialogInterface -> {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#203bda"));
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor("#203bda"));
        });

        dialog.show();

    }
}
