/*
 * Drives one conversation screen. Each public action calls ConversationMessagesRepository with the
 * token and profile id from the Session, runs the request off the main thread and publishes the
 * outcome to LiveData on the main thread. setRepository and setSession must come before any
 * action, since those actions read both. Loaded threads go to messagesListLiveData, each locally
 * built sent message goes to messageListLiveData as a one-item list, and progress or failure goes
 * to messageViewStateLiveData. A file upload first sends the file, then posts a message carrying
 * the formatted download link.
 */
package com.samsung.uk.backstage.messaging.messages.viewmodel;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.samsung.uk.backstage.R;
import com.samsung.uk.backstage.common.network.ApiUtils;
import com.samsung.uk.backstage.common.viewmodel.RepositoryProvider;
import com.samsung.uk.backstage.common.viewmodel.ViewModelUpdater;
import com.samsung.uk.backstage.data.model.Profile;
import com.samsung.uk.backstage.model.MessageObject;
import com.samsung.uk.backstage.model.MessageThreadResponse;
import com.samsung.uk.backstage.model.SendMessageResponse;
import com.samsung.uk.backstage.model.Session;
import com.samsung.uk.backstage.model.UploadPictureResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.joda.time.DateTime;

public class ConversationMessagesViewModel extends ViewModel implements RepositoryProvider {
    private static final String FILEDATA = "filedata";
    private ConversationMessagesRepository conversationMessagesRepository;
    /**
     * Holds the whole thread as loaded by getMessagesInThread; not the same as
     * messageListLiveData, which only carries newly sent messages.
     */
    private final MutableLiveData<List<MessageObject>> messagesListLiveData = new MutableLiveData<>();
    private final MutableLiveData<ThreadInteractionState> messageViewStateLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> messageConversationHeaderLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<MessageObject>> messageListLiveData = new MutableLiveData<>();
    /**
     * Subject given to locally built messages whose text is a link.
     */
    private final String FILE_ATTACHED = "File attached";
    private String lastLink;
    private Session session;
    /**
     * Set false when sendMessage starts and true once an upload response arrives; read through
     * wasLoading().
     */
    private boolean wasLoading;

    public boolean wasLoading() {
        return this.wasLoading;
    }

    public enum ThreadInteractionState {
        UPLOADING, DOWNLOADING, SUCCESS, FAILED_UPLOAD, FAILED_DOWNLOAD, SENDING_MESSAGE, REFRESHING_LIST, SUCCESS_DELETED, ERROR
    }

    @Override
    public void setRepository(final ViewModelUpdater viewModelUpdater) {
        // The cast means only a ConversationMessagesRepository may be passed; any other
        // ViewModelUpdater throws ClassCastException.
        conversationMessagesRepository = (ConversationMessagesRepository) viewModelUpdater;
    }

    @Override
    public void setSession(final Session session) {
        this.session = session;
    }

    /**
     * The other user's id goes into the repository's threadId position; limit and offset page the
     * thread.
     */
    public void getMessagesInThread(final long otherUserId, final int limit, final int offset) {
        conversationMessagesRepository.getMessagesInThread(session.getToken(), session.getCurrentProfileId(), otherUserId, limit, offset)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMapObservable((Function<MessageThreadResponse, ObservableSource<List<MessageObject>>>) messageObjects -> {
                    messageConversationHeaderLiveData.setValue(messageObjects.getOtheruserfullname());
                    List<MessageObject> messages = new ArrayList<>();
                    List<MessageObject> streamMessageObjects = messageObjects.getMessages();
                    // A null or empty message list is published as an empty list, so observers
                    // still get a value.
                    if (streamMessageObjects != null && streamMessageObjects.size() > 0) {
                        for (int a = 0; a < streamMessageObjects.size(); a++) {
                            MessageObject messageObject = streamMessageObjects.get(a);
                            messageObject.setText(messageObject.getText());
                        }
                        messages = streamMessageObjects;
                    }
                    return Observable.fromArray(messages);
                })
                .subscribe(messageObjects -> {
                    messagesListLiveData.setValue(messageObjects);
                }, t -> {
                    // Any network or mapping error is reported as FAILED_DOWNLOAD, and no list is
                    // published.
                    messageViewStateLiveData.setValue(ThreadInteractionState.FAILED_DOWNLOAD);
                });

    }

    public MutableLiveData<List<MessageObject>> getMessagesListLiveData() {
        return messagesListLiveData;
    }

    public MutableLiveData<ThreadInteractionState> getMessageViewStateLiveData() {
        return messageViewStateLiveData;
    }

    public MutableLiveData<String> getMessageConversationHeaderLiveData() {
        return messageConversationHeaderLiveData;
    }


    public Profile getStoredProfile(final long userId) {
        return conversationMessagesRepository.getStoredProfile(userId);
    }

    public void markMessagesAsRead(final long otherUserId) {
        conversationMessagesRepository.markMessagesAsRead(session.getToken(), session.getCurrentProfileId(), otherUserId)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {
                    // Success sets SUCCESS; a failure leaves the state unchanged.
                    messageViewStateLiveData.setValue(ThreadInteractionState.SUCCESS);
                }, throwable -> {
                });
    }

    public void sendMessage(final String message, final long userId) {
        this.wasLoading = false;
        conversationMessagesRepository.sendMessage(session.getToken(), userId, message)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sendMessageResponses -> {
                    // A failure while building the local copy, not only a network error, surfaces
                    // as ERROR.
                    try {
                        updateMessageList(message, userId, sendMessageResponses);
                    } catch (Exception e) {
                        messageViewStateLiveData.setValue(ThreadInteractionState.ERROR);
                    }
                }, throwable -> {
                    messageViewStateLiveData.setValue(ThreadInteractionState.ERROR);
                });
    }

    /**
     * Publishes a one-item list holding a local copy of the sent message, using the server's id
     * from the first response entry when there is one.
     */
    private void updateMessageList(final String message, final long userId, final List<SendMessageResponse> sendMessageResponses) {
        Long messageId = (long) 0;
        Long timeCreated = (long) 0;
        // An empty or null response list is caught here and leaves the id at 0.
        try {
            if (sendMessageResponses.get(0).getMessageId() != null)
                messageId = sendMessageResponses.get(0).getMessageId();
        } catch (Exception e) {
        }
        MessageObject messageObject = createMessage(message, userId, messageId);
        List<MessageObject> messageList = new ArrayList<>();
        messageList.add(messageObject);
        messageListLiveData.setValue(messageList);
    }

    public MutableLiveData<List<MessageObject>> getMessagesLiveData() {
        return messageListLiveData;
    }


    /**
     * Builds the message in the server's form: text starting with http becomes an anchor tag with
     * subject FILE_ATTACHED, timesent is the local HH:mm and timecreated is in seconds.
     */
    private MessageObject createMessage(final String text, final long userId, final long messageId) {
        final DateTime dtNow = DateTime.now();
        final MessageObject messageObject = new MessageObject();
        if (text.startsWith("http")) {
            messageObject.setText(formatImageLink(text));
            messageObject.setSubject(FILE_ATTACHED);
        } else {
            messageObject.setText(text);
        }
        messageObject.setTimesent(dtNow.toString("HH:mm"));
        // For example, 1,700,000,123,456 ms becomes 1,700,000,123 s; MessageUIModel multiplies by
        // 1000 again when its unixDate flag is set.
        messageObject.setTimecreated(dtNow.getMillis() / 1000);
        messageObject.setUseridfrom(session.getCurrentProfileId());
        messageObject.setUseridto(userId);
        messageObject.setId(messageId);
        return messageObject;
    }

    private String formatImageLink(final String link) {
        final String[] linkBreakdown = link.split("/");
        final String linkCode = linkBreakdown[linkBreakdown.length - 1];
        return "<a href=\"" + link + "\" target=\"_blank\" rel=\"noreferrer\">" + linkCode.split("\\?")[0] + "</a>";
    }

    /**
     * Uploads a file given by file system path; a null or empty path ends in FAILED_UPLOAD.
     */
    public void uploadFile(String path, final Context context, final long userId, final String mimeTypeText) {
        final MultipartBody.Part filePart = getBody(path, mimeTypeText);
        uploadFile(filePart, context, userId);
    }

    /**
     * Same as above, but first resolves a Uri to a path through ApiUtils.getPath.
     */
    public void uploadFile(Uri path, final Context context, final long userId, final String mimeTypeText) {
        final MultipartBody.Part filePart = getBody(context, path, mimeTypeText);
        uploadFile(filePart, context, userId);
    }

    /**
     * Shared upload flow: it sets UPLOADING on subscribe and uploads on a background scheduler.
     * Then, on the main thread, it formats the download link from the app resources and posts it
     * as a message.
     */
    private void uploadFile(final MultipartBody.Part filePart, final Context context, final long userId) {
        if (filePart == null) {
            messageViewStateLiveData.setValue(ThreadInteractionState.FAILED_UPLOAD);
            return;
        }
        Observable.just(filePart)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.computation())
                .doOnError(throwable -> messageViewStateLiveData.setValue(ThreadInteractionState.FAILED_UPLOAD))
                .flatMap((Function<MultipartBody.Part, ObservableSource<UploadPictureResponse>>) filePart1 -> conversationMessagesRepository.uploadAttachment(session.getToken(), filePart1)
                        .toObservable().subscribeOn(Schedulers.computation()))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> messageViewStateLiveData.setValue(ThreadInteractionState.UPLOADING))
                .subscribe(uploadPictureResponse -> {
                    if (uploadPictureResponse != null) {
                        // Marks the latest message as coming from an upload before the attachment
                        // message is sent.
                        this.wasLoading = true;
                        // The resource string is read here and passed down, so uploadMessage needs
                        // no Context.
                        final String downloadLinkFormat = context.getResources().getString(R.string.download_link_format);
                        uploadMessage(userId, uploadPictureResponse, downloadLinkFormat);
                    }
                }, t -> messageViewStateLiveData.setValue(ThreadInteractionState.ERROR));
    }

    /**
     * Sends text made by filling downloadLinkFormat with the link, then the filename. On success,
     * doOnSuccess sets SUCCESS before the local copy is built from the raw link, which
     * createMessage turns into an anchor when it starts with http.
     */
    private void uploadMessage(final long userId, final UploadPictureResponse uploadPictureResponse, final String downloadLinkFormat) {
        final String filename = uploadPictureResponse.getFilename();
        final String link = uploadPictureResponse.getLink();
        final String attachment = String.format(downloadLinkFormat, link, filename);
        conversationMessagesRepository.sendMessageAttachment(session.getToken(), userId, attachment)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.computation())
                .doOnSuccess(sendMessageResponses -> messageViewStateLiveData.setValue(ThreadInteractionState.SUCCESS))
                .subscribe(sendMessageResponses -> updateMessageList(link, userId, sendMessageResponses), t -> messageViewStateLiveData.setValue(ThreadInteractionState.ERROR));

    }

    @Nullable
    private MultipartBody.Part getBody(Context context, Uri path, final String mimeType) {
        // If the resolved path is null or empty, getPart returns null.
        return getPart(mimeType, ApiUtils.getPath(context, path));
    }

    @Nullable
    private MultipartBody.Part getBody(String path, final String mimeType) {
        return getPart(mimeType, path);
    }

    @Nullable
    private MultipartBody.Part getPart(String mimeType, String path) {
        MultipartBody.Part filePart = null;
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            RequestBody requestFile = RequestBody.create(MediaType.parse(mimeType), file);
            filePart = MultipartBody.Part.createFormData(FILEDATA, file.getName().replaceAll(" ", ""), requestFile);
        }
        return filePart;
    }

    /**
     * Keeps one link in memory for later reading through getLastLink; nothing here sends it.
     */
    public void storeLastLink(final String lastUrl) {
        this.lastLink = lastUrl;
    }

    public String getLastLink() {
        return lastLink;
    }

    public void deleteThread(final long userId) {
        // userId goes into the threadId slot; success sets SUCCESS_DELETED and failure sets ERROR.
        conversationMessagesRepository.deleteThread(userId, session.getCurrentProfileId(), session.getToken())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.computation())
                .subscribe(sendMessageResponses -> messageViewStateLiveData.setValue(ThreadInteractionState.SUCCESS_DELETED), t -> messageViewStateLiveData.setValue(ThreadInteractionState.ERROR));
    }

    public void registerDevice() {
        // Registers this device for push notifications using Session fields; the result and any
        // error are ignored.
        conversationMessagesRepository.registerDeviceForNotifications(session.getToken(), session.getDeviceName(), session.getVersion(), session.getFcmToken(), session.getUUID())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(fcmRegisterDeviceMessages -> {
                }, throwable -> {
                });
    }

    public void unregisterDevice(final String userId) {
        // Unregisters by FCM token and user id; the result and any error are ignored, so the state
        // does not change.
        conversationMessagesRepository.unregisterDeviceFcm(session.getFcmToken(), userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(fcmUnregisterDeviceResponse -> {
                }, throwable -> {
                });
    }
}
