/*
 * Shows a paged two-column grid of short videos, loading them in batches of ten through the view
 * model, and opens a full-screen scroller activity when a video is tapped or when a video id
 * arrives in the fragment arguments. onResume and onSendResultClicked reset the list and request
 * page zero, and the scroll listener requests each next page. Every batch returns through the
 * observed live data into setVideos, which fills the adapter or shows a no-content or error card.
 * isLoading and stopPagination are shared by the listener, showShimmerView and setVideos, so only
 * one page request is pending at a time and requests end after a short batch. When the scroller
 * returns with a screen name, the host activity is asked to navigate there.
 */
package com.samsung.uk.backstage.bitesized;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.samsung.uk.backstage.R;
import com.samsung.uk.backstage.bitesized.player.kotlin.UpdatedScrollerActivity;
import com.samsung.uk.backstage.bitesized.viewmodel.BitesizedViewModel;
import com.samsung.uk.backstage.common.base.ui.BaseFragment;
import com.samsung.uk.backstage.common.ui.components.SamsungTextView;
import com.samsung.uk.backstage.main.MainActivity;
import com.samsung.uk.backstage.model.Session;
import com.samsung.uk.backstage.model.bitesize.Video;

import io.supercharge.shimmerlayout.ShimmerLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The host activity must implement BitesizeClosed, and the adapter reports taps back through
 * onBitesizeClicked.
 */
public class BitesizedFragment extends BaseFragment implements BitesizedAdapter.BitesizedClickListener {

    private BitesizedViewModel mBitesizeViewModel;
    private ConstraintLayout mBitesizeParent;
    private Group mGroupShimmerHide;
    private ShimmerLayout mShimmerView, mShimmerViewElite;
    private MaterialCardView mCardNoContent;
    private RecyclerView mRecyclerBitesized;
    private BitesizedAdapter bitesizeAdapter;
    /**
     * favourite is 0 for all videos and 1 for saved ones, and it goes as a string to every
     * getVideo call and as an int to the scroller.
     */
    private int favourite = 0, firstVisibleItem, visibleItemCount, totalItemCount;
    /**
     * offset counts pages, not items: it starts at 0, rises by one for each request from the
     * scroll listener and drops back by one when a batch fails; a batch shorter than limit ends
     * paging.
     */
    private int offset = 0, limit = 10, previousTotal = 0;
    private int visibleThreshold = 4;
    /**
     * True from the moment a page is requested until setVideos runs, so the scroll listener cannot
     * fire a second request while one is pending.
     */
    boolean isLoading = false;
    boolean stopPagination = false;
    /**
     * Sort value chosen in onSendResultClicked; it is null until then and is forwarded unchanged
     * to getVideo and the scroller.
     */
    private String filter;
    private BitesizeClosed videoScrollerClosedListener;

    public interface BitesizeClosed {
        void navigate(String screen);
    }

    @Inject
    Session session;

    // The scroller returns this result code when the user navigates to another screen from it
    ActivityResultLauncher<Intent> someActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // Any other result code, including a plain back press, is ignored here.
                if (result.getResultCode() == 696969) {
                    Intent intent = result.getData();
                    if (intent != null) {
                        String screen = intent.getStringExtra("screen_name");
                        // Hands the screen name to the host activity captured in onAttach; the
                        // name is null if the extra is absent.
                        videoScrollerClosedListener.navigate(screen);
                    }
                }
            });

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host does not implement BitesizeClosed, so the
        // fragment can only be attached to such an activity.
        videoScrollerClosedListener = (BitesizeClosed) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = super.setFragmentTheme(inflater, container, R.layout.fragment_bitesized_section);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((MainActivity) requireActivity()).hideSpinner();
        // The view model is scoped to this fragment, and the session must be set on it before any
        // getVideo call.
        mBitesizeViewModel = new ViewModelProvider(this, viewModelFactory).get(BitesizedViewModel.class);
        mBitesizeViewModel.setSession(session);
        mBitesizeViewModel.registerEvent(session.getToken(), "5", "0", "course");

        if (getArguments() != null) {
            String id = getArguments().getString("video_id");
            // Clearing the arguments means a later re-creation of the view does not open the
            // scroller again for the same id.
            getArguments().remove("video_id");
            getArguments().clear();
            if (id != null && !id.isEmpty()) {

                Intent intent = new Intent(requireActivity(), UpdatedScrollerActivity.class);
                // An empty list is sent, so the scroller gets only the id to locate the video.
                intent.putExtra("video", new ArrayList<Video>());
                intent.putExtra("video_id", id);
                intent.putExtra("fav", favourite);
                intent.putExtra("filter", filter);
                someActivityResultLauncher.launch(intent);
            }
        }

        // Views are bound before observing because setVideos uses them; the first page is
        // requested later, in onResume.
        initViews();
        observeViews();
    }


    private void observeViews() {
        mBitesizeViewModel.getVideosMutableLiveData().observe(getViewLifecycleOwner(), this::setVideos);
    }

    private void initViews() {
        mBitesizeParent = requireView().findViewById(R.id.main_bitesize);
        mGroupShimmerHide = requireView().findViewById(R.id.group_shimmer_hide);
        mShimmerView = requireView().findViewById(R.id.shimmer_layout);
        mShimmerViewElite = requireView().findViewById(R.id.shimmer_elite_layout);
        mCardNoContent = requireView().findViewById(R.id.card_no_content);
        mRecyclerBitesized = requireView().findViewById(R.id.recycler_bitesized);

        bitesizeAdapter = new BitesizedAdapter(requireActivity(), this, session.isElite());
        // Two columns, vertical; the scroll listener below casts this back to GridLayoutManager,
        // which holds because this class extends it.
        mRecyclerBitesized.setLayoutManager(new WrapContentLinearLayoutManager(mContext, 2, RecyclerView.VERTICAL, false));
        mRecyclerBitesized.setItemAnimator(null);
        mRecyclerBitesized.setAdapter(bitesizeAdapter);

        mRecyclerBitesized.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls can trigger a page load.
                if (dy > 0) {
                    GridLayoutManager gridLayoutManager = (GridLayoutManager) mRecyclerBitesized.getLayoutManager();

                    final int currentItem = gridLayoutManager.getChildCount();
                    final int scrollOutItem = gridLayoutManager.findFirstCompletelyVisibleItemPosition();
                    final int totalItemCount = bitesizeAdapter.getAllVideos().size();

                    if (!isLoading && !stopPagination) {
                        // Example: 6 children attached, first fully visible position 4, 10 videos
                        // loaded: 6 + 4 = 10 >= 10, so offset goes from 0 to 1 and that page is
                        // requested.
                        if ((currentItem + scrollOutItem) >= totalItemCount) {
                            offset++;
                            isLoading = true;
                            mBitesizeViewModel.getVideo(session.getToken(), String.valueOf(favourite), String.valueOf(offset), String.valueOf(limit), filter);
                        }
                    }
                }
            }
        });

        if (session.isADM() || session.isElite()) {
            mBitesizeParent.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.elite_vi_primary));
        } else {
            mBitesizeParent.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.recycler_bg));
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        ((MainActivity) requireActivity()).hideSpinner();
        // This also sets isLoading, which blocks the scroll listener until the first page arrives.
        showShimmerView(true);
        // Every resume, including a return from the scroller, discards the loaded videos and
        // reloads from page zero with the current favourite and filter.
        bitesizeAdapter.clearList();
        offset = 0;
        stopPagination = false;
        mBitesizeViewModel.getVideo(session.getToken(), String.valueOf(favourite), String.valueOf(offset), String.valueOf(limit), filter);
    }

    private void setVideos(List<Video> videos) {
        ((MainActivity) requireActivity()).hideSpinner();
        // Clears isLoading, which re-enables the scroll listener whether the batch succeeded or
        // failed.
        showShimmerView(false);

        SamsungTextView tvMessage = requireView().findViewById(R.id.tv_message);
        SamsungTextView tvNoContent = requireView().findViewById(R.id.tv_no_content_header);

        // A null list marks a failed request.
        if (videos == null) {
            mCardNoContent.setVisibility(View.VISIBLE);
            tvNoContent.setText("Error!");
            tvMessage.setText("Something went wrong.\nTry again after some time.");
            // Undoes the increment made by the scroll listener, so the next downward scroll asks
            // for the same page again; offset never goes below zero.
            if (offset > 0) {
                offset--;
            }
            return;
        }

        // With limit 10, a batch of 7 means there are no further pages, so the listener stops
        // requesting.
        if (videos.size() < limit) {
            stopPagination = true;
        }

        // The no-content card appears only when nothing is loaded at all; an empty later page
        // leaves the existing grid as it is.
        if (bitesizeAdapter.getAllVideos().isEmpty() && videos.isEmpty()) {
            mCardNoContent.setVisibility(View.VISIBLE);
            if (showFavourite) {
                tvNoContent.setText("No saved videos yet");
                // "Use the " is eight characters, so "%icon%" occupies indices 8 to 13, which
                // matches the end-exclusive span from 8 to 14 below.
                SpannableString ss = new SpannableString("Use the %icon% icon to easily\nfind them in the future");
                Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_bitesize_save, null);
                // A drawable's bounds start empty, so without this the span would draw nothing.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                // Replace the "%icon%" placeholder with the save icon
                ss.setSpan(new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BOTTOM), 8, 14, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                tvMessage.setText(ss);
            } else {
                tvNoContent.setText("No Videos available yet");
                tvMessage.setText("New content will be added soon.\nTry again after some time.");
            }
        } else {
            mCardNoContent.setVisibility(View.GONE);
            bitesizeAdapter.add(videos);
            mRecyclerBitesized.setItemViewCacheSize(videos.size());
        }
    }

    private void showShimmerView(boolean show) {
        // isLoading follows the shimmer: true while the placeholders show, false once results are
        // displayed.
        isLoading = show;
        // Elite sessions use their own shimmer layout; both branches otherwise hide and show the
        // same views.
        if (session.isElite()) {
            if (show) {
                mCardNoContent.setVisibility(View.GONE);
                mShimmerView.setVisibility(View.GONE);
                mRecyclerBitesized.setVisibility(View.GONE);
                mShimmerViewElite.setVisibility(View.VISIBLE);
                mShimmerViewElite.startShimmerAnimation();
            } else {
                mGroupShimmerHide.setVisibility(View.GONE);
                mRecyclerBitesized.setVisibility(View.VISIBLE);
                mShimmerView.setVisibility(View.GONE);
                mShimmerViewElite.setVisibility(View.GONE);
                mShimmerViewElite.stopShimmerAnimation();
            }
        } else {
            if (show) {
                mCardNoContent.setVisibility(View.GONE);
                mShimmerView.setVisibility(View.VISIBLE);
                mRecyclerBitesized.setVisibility(View.GONE);
                mShimmerViewElite.setVisibility(View.GONE);
                mShimmerView.startShimmerAnimation();
            } else {
                mGroupShimmerHide.setVisibility(View.GONE);
                mRecyclerBitesized.setVisibility(View.VISIBLE);
                mShimmerView.setVisibility(View.GONE);
                mShimmerViewElite.setVisibility(View.GONE);
                mShimmerView.stopShimmerAnimation();
            }
        }

    }

    @Override
    public void onBitesizeClicked(Video video, int adapterPosition) {
        // The scroller receives a one-item list holding the tapped video, plus its position both
        // as the video_id string and as an int.
        List<Video> videos = new ArrayList<>();
        videos.add(video);
        Intent intent = new Intent(requireActivity(), UpdatedScrollerActivity.class);
        intent.putExtra("video", new ArrayList<>(videos));
        intent.putExtra("video_id", String.valueOf(adapterPosition));
        intent.putExtra("adapterPosition", adapterPosition);
        intent.putExtra("fav", favourite);
        intent.putExtra("filter", filter);
        someActivityResultLauncher.launch(intent);
    }

    /**
     * Selects the saved-videos wording of the empty message in setVideos.
     */
    boolean showFavourite = false;

    /**
     * Starts a fresh query by clearing the list, showing the shimmer, resetting paging and
     * requesting page zero; filter is stored after the request, so later pages and resumes reuse
     * sortBy.
     */
    public void onSendResultClicked(String sortBy, boolean isFavourite) {
        bitesizeAdapter.clearList();
        showShimmerView(true);
        offset = 0;
        stopPagination = false;
        if (isFavourite) {
            showFavourite = true;
            favourite = 1;
            mBitesizeViewModel.getVideo(session.getToken(), String.valueOf(favourite), String.valueOf(offset), String.valueOf(limit), sortBy);
            filter = sortBy;
        } else {
            showFavourite = false;
            favourite = 0;
            bitesizeAdapter.clearList();
            mBitesizeViewModel.getVideo(session.getToken(), String.valueOf(favourite), String.valueOf(offset), String.valueOf(limit), sortBy);
            filter = sortBy;
        }
    }

    // Swallows the inconsistency crash RecyclerView can throw while laying out a changing list
    public class WrapContentLinearLayoutManager extends GridLayoutManager {

        public WrapContentLinearLayoutManager(final Context context,
                                              final int spanCount,
                                              final int orientation,
                                              final boolean reverseLayout) {
            super(context, spanCount, orientation, reverseLayout);
        }

        /**
         * An IndexOutOfBoundsException thrown during layout is printed and that layout pass is
         * abandoned instead of crashing the app.
         */
        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }
}
