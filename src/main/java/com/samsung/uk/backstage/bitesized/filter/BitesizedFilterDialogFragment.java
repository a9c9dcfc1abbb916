/*
 * Bottom-sheet dialog that shows a comma-separated list of filter names as toggleable chips and
 * returns the chosen names as one comma-joined string. The Builder stores its inputs both in its
 * own fields and as fragment arguments, and onCreate copies the arguments back into the builder,
 * so a fragment rebuilt through the no-arg constructor gets the same values. onViewCreated turns
 * filterContent into FilterModels, marks the ones named in selectedFilter, hands them to the
 * adapter and wires up the All/Saved toggle. The show-result button reads the selection back from
 * the adapter's list and sends it, together with isSaveClicked, to the static listener set by
 * newBuilder.
 */
package com.samsung.uk.backstage.bitesized.filter;

import android.app.Dialog;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.samsung.uk.backstage.R;
import com.samsung.uk.backstage.common.ui.components.SamsungTextView;
import com.samsung.uk.backstage.common.viewmodel.utils.ViewModelFactory;
import com.samsung.uk.backstage.model.bitesize.filter.FilterModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class BitesizedFilterDialogFragment extends BottomSheetDialogFragment {

    private BitesizedFilterAdapter bitesizeAdapter;

    @Inject
    public ViewModelFactory viewModelFactory;
    private LinearLayout mParent;
    private SamsungTextView mFilterAll;
    private SamsungTextView mFilterSaved;
    private ImageView mCloseDialog;
    private SamsungTextView mTitle;
    /**
     * Static, so it is shared by every instance; newBuilder sets it, and the show-result click
     * reads it.
     */
    private static FilterResultListener filterResultListener;
    private static final String ARG_FILTER_CONTENT = "filter_content";
    private static final String ARG_IS_FSM = "is_fsm";
    private static final String ARG_SELECTED_FILTER = "selected_filter";
    private static final String ARG_IS_SAVED = "is_saved";
    /**
     * When created through Builder this is the same builder that made the fragment, so its fields
     * are already set; after the no-arg constructor it starts empty and onCreate fills it.
     */
    private final Builder builder;
    /**
     * Tracks which tab (All or Saved) is active and is sent with the result.
     */
    boolean isSaveClicked = false;

    /**
     * Stores the listener before any fragment exists; the Builder's field initializer then creates
     * the fragment.
     */
    public static Builder newBuilder(FilterResultListener resultListener) {
        filterResultListener = resultListener;
        return new Builder();
    }

    private BitesizedFilterDialogFragment(final Builder builder) {
        this.builder = builder;
    }

    /**
     * Used when the framework recreates the fragment; the builder fields stay at their defaults
     * until onCreate reads the arguments.
     */
    public BitesizedFilterDialogFragment() {
        this.builder = new Builder();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Arguments exist only if setFilterContent was called; otherwise the builder keeps its
        // defaults.
        if (args != null) {
            builder.filterContent = args.getString(ARG_FILTER_CONTENT);
            builder.isFsm = args.getBoolean(ARG_IS_FSM);
            builder.selectedFilter = args.getString(ARG_SELECTED_FILTER);
            builder.isSaved = args.getBoolean(ARG_IS_SAVED);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The style must be set before super creates the dialog, because the dialog's theme is
        // fixed when it is constructed.
        setStyle(BottomSheetDialogFragment.STYLE_NO_FRAME, R.style.MessageDialog);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bitesize_filter_dialog_bottom, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SamsungTextView samsungTextView = view.findViewById(R.id.btn_show_result);
        // Collects the names of selected models in list order and joins them with commas; with
        // chips A, B, C and only A and C selected, this sends "A,C", and with none selected it
        // sends "". Dismissing while allowing state loss avoids an exception if state has already
        // been saved.
        samsungTextView.setOnClickListener(view1 -> {
            List<FilterModel> filterModelList = bitesizeAdapter.getList();
            List<String> result = new ArrayList<>();
            for (int i = 0; i < filterModelList.size(); i++) {
                FilterModel filter = filterModelList.get(i);
                if (filter.isSelected()) {
                    result.add(filter.getFilter());
                }
            }
            filterResultListener.onSendResultClicked(TextUtils.join(",", result), isSaveClicked);
            dismissAllowingStateLoss();
        });
        mCloseDialog = view.findViewById(R.id.filter_close);
        mCloseDialog.setOnClickListener(view12 -> {
            dismissAllowingStateLoss();
        });
        RecyclerView recyclerView = view.findViewById(R.id.recycler_bitesized);
        bitesizeAdapter = new BitesizedFilterAdapter(requireActivity(), builder.isFsm, builder.selectedFilter);
        // Chips flow left to right, wrap onto new lines and are centred on each line.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(requireContext());
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setJustifyContent(JustifyContent.CENTER);
        recyclerView.setLayoutManager(flexboxLayoutManager);
        recyclerView.setAdapter(bitesizeAdapter);
        List<FilterModel> lst = getFilters();
        // Matching is exact and case-sensitive, with no trimming; a selected name missing from the
        // content is ignored, and every model sharing that name is marked. For example, content
        // "Rock,Pop,Jazz" with selected "Pop,Jazz" marks the second and third models.
        if (!builder.selectedFilter.isEmpty()) {
            String[] split = builder.selectedFilter.split(",");
            for (String selectedItem : split) {
                for (int j = 0; j < lst.size(); j++) {
                    if (selectedItem.equals(lst.get(j).getFilter())) {
                        lst.get(j).setSelected(true);
                    }
                }
            }
        }

        // Added after marking, so the first bind already shows the restored selection.
        bitesizeAdapter.add(lst);

        mFilterAll = view.findViewById(R.id.tv_all);
        mFilterSaved = view.findViewById(R.id.tv_saved);
        if (builder.isFsm) {
            mFilterSaved.setTextColor(ContextCompat.getColor(requireContext(), R.color.et_text_vi));
        } else {
            mFilterSaved.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
        }
        // The All tab clears the saved flag, moves the gradient background to All, and tints
        // Saved's icon with the primary colour.
        mFilterAll.setOnClickListener(view13 -> {
            isSaveClicked = false;
            mFilterAll.setBackgroundResource(R.drawable.gradient_button_background);
            mFilterSaved.setBackgroundResource(0);
            mFilterAll.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
            if (builder.isFsm) {
                mFilterSaved.setTextColor(ContextCompat.getColor(requireContext(), R.color.et_text_vi));
            } else {
                mFilterSaved.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
            }
            setTextViewDrawableColor(mFilterSaved, R.color.color_vi_primary);
        });
        // The Saved tab sets the flag, takes the gradient background, and swaps in the white save
        // icon, tinted white.
        mFilterSaved.setOnClickListener(view14 -> {
            isSaveClicked = true;
            mFilterSaved.setBackgroundResource(R.drawable.gradient_button_background);
            mFilterAll.setBackgroundResource(0);
            mFilterSaved.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
            if (builder.isFsm) {
                mFilterAll.setTextColor(ContextCompat.getColor(requireContext(), R.color.et_text_vi));
            } else {
                mFilterAll.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
            }
            mFilterSaved.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(requireContext(), R.drawable.ic_save_white), null, null, null);
            setTextViewDrawableColor(mFilterSaved, R.color.white);
        });

        mParent = requireView().findViewById(R.id.linear_parent);
        mTitle = requireView().findViewById(R.id.tv_filter);
        // Needs mParent, mTitle and mCloseDialog, so it must run after those lookups.
        setBackground();

        // Restores the Saved tab by running its own click handler, so the styling and the flag
        // follow the same path as a real tap.
        if (builder.isSaved) {
            mFilterSaved.callOnClick();
        }
    }

    /**
     * In FSM mode only the background changes; otherwise the close icon and title turn white and a
     * rounded background is used.
     */
    private void setBackground() {
        int bgResId;
        if (builder.isFsm) {
            bgResId = R.drawable.bg_bitesize_filter;
        } else {
            mCloseDialog.setColorFilter(ContextCompat.getColor(requireContext(), R.color.white), PorterDuff.Mode.SRC_IN);
            mTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
            bgResId = R.drawable.progress_custom_rounded;
        }
        mParent.setBackgroundColor(bgResId);
        mParent.setBackground(ContextCompat.getDrawable(requireContext(), bgResId));
    }


    /**
     * color is a resource id, resolved on each call; SRC_IN keeps each drawable's shape and
     * replaces its colour. Empty slots among the four compound drawables are skipped.
     */
    private void setTextViewDrawableColor(SamsungTextView textView, int color) {
        for (Drawable drawable : textView.getCompoundDrawables()) {
            if (drawable != null) {
                drawable.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(textView.getContext(), color), PorterDuff.Mode.SRC_IN));
            }
        }
    }

    /**
     * Splits filterContent on commas into fresh, unselected models in the same order; "Rock,Pop"
     * gives two models. String.split drops trailing empty pieces, so "A,B," also gives two.
     */
    private List<FilterModel> getFilters() {
        List<String> filters = Arrays.asList(builder.filterContent.split(","));
        List<FilterModel> filterModels = new ArrayList<>();
        for (int i = 0; i < filters.size(); i++) {
            String itemName = filters.get(i);
            FilterModel filterModel = new FilterModel();
            filterModel.setFilter(itemName);
            filterModel.setSelected(false);
            filterModels.add(filterModel);
        }
        return filterModels;
    }


    /**
     * The field initializer creates the fragment with this builder, so later setter calls change
     * the fields the fragment reads.
     */
    public static final class Builder {
        private BitesizedFilterDialogFragment dialogFragment = new BitesizedFilterDialogFragment(this);
        private String filterContent;
        private boolean isFsm;
        private String selectedFilter;
        private boolean isSaved;

        private Builder() {
        }

        /**
         * Must run before the fragment is shown, because arguments cannot be set once the
         * fragment's state has been saved.
         */
        public Builder setFilterContent(String filterContent, boolean isFsm, String selectedFilter, boolean isSaved) {
            this.filterContent = filterContent;
            this.isFsm = isFsm;
            this.selectedFilter = selectedFilter;
            this.isSaved = isSaved;
            Bundle args = new Bundle();
            args.putString(ARG_FILTER_CONTENT, filterContent);
            args.putBoolean(ARG_IS_FSM, isFsm);
            args.putString(ARG_SELECTED_FILTER, selectedFilter);
            args.putBoolean(ARG_IS_SAVED, isSaved);
            dialogFragment.setArguments(args);
            return this;
        }

        public BitesizedFilterDialogFragment build() {
            return dialogFragment;
        }
    }

    /**
     * filterName is the comma-joined selection (possibly ""), and isSaved reports whether the
     * Saved tab was active.
     */
    public interface FilterResultListener {
        void onSendResultClicked(String filterName, boolean isSaved);
    }
}
