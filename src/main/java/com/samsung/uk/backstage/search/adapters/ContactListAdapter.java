/*
 * Binds SearchResult rows for the contact picker and filters them by title. The adapter shows
 * searchResults, while a ContactFilter keeps its own copy of the list given to the constructor or
 * setContacts. A query runs on the filter's worker thread against that copy, and publishResults
 * clears searchResults and refills it with the matches before notifying the view. Because the list
 * handed in is emptied and refilled in place, the caller's list changes with every filter. Taps
 * are reported through ContactClickListener with the row's SearchResult.
 */
package com.samsung.uk.backstage.search.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.samsung.uk.backstage.R;
import com.samsung.uk.backstage.common.ui.GlideApp;
import com.samsung.uk.backstage.common.ui.components.SamsungTextView;
import com.samsung.uk.backstage.data.model.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class ContactListAdapter extends RecyclerView.Adapter<ContactListAdapter.SearchResultViewHolder> implements Filterable {

    private final Context context;
    private final boolean isElite;
    private final ContactClickListener contactClickListener;
    /**
     * The same list object the caller passed in, not a copy; filtering changes it in place.
     */
    private List<SearchResult> searchResults;
    /**
     * Rebuilt whenever setContacts swaps the list, so the filter always works from the list being
     * shown.
     */
    private ContactFilter contactFilter;

    public ContactListAdapter(List<SearchResult> searchResults, Context context, boolean isElite, ContactClickListener clickListener) {
        this.searchResults = new ArrayList<>();
        this.searchResults = searchResults;
        this.context = context;
        this.isElite = isElite;
        this.contactFilter = new ContactFilter(searchResults);
        this.contactClickListener = clickListener;

    }

    @Override
    public SearchResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_search, parent, false);
        return new SearchResultViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SearchResultViewHolder holder, int position) {
        SearchResult result = searchResults.get(position);
        String type = result.getEmployeeType();
        // An empty employee type marks the row as a group.
        boolean group = type.equals("");
        String s = result.getResultTitle();

        // The avatar letter is the first character of the title, or "" when the title is null or
        // empty; for example, "Anna Lee" gives "A".
        String letter = "";
        if (s != null && !s.isEmpty()) {
            letter = s.substring(0, 1);
        }
        // The test matches on the decimal text of the id containing these digits, so an id such as
        // 1999999 also takes this branch. These rows show the letter E and never try to load an
        // image.
        if (String.valueOf(result.getUserId()).contains("999999")) {
            holder.avatarLetter.setText("E");
            holder.avatarLetter.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_circle_support));
            holder.switchAvatar(false, result.getAvatarUrl(), R.drawable.bg_circle_support);
        } else if (String.valueOf(result.getUserId()).contains("120331")) {

            holder.avatarLetter.setText("S");
            holder.avatarLetter.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_circle_support));
            holder.switchAvatar(true, result.getAvatarUrl(), R.drawable.bg_circle_support);
        } else {
            holder.avatarLetter.setText(letter);
            holder.avatarLetter.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_circle_others));
            holder.switchAvatar(true, result.getAvatarUrl(), R.drawable.bg_circle_others);
        }

        holder.header.setText(s);

        // Groups get a wider title of 20 ems and no type label; people are capped at 10 ems and
        // show their employee type.
        if (group) {
            holder.groupIcon.setVisibility(View.VISIBLE);
            holder.contactType.setVisibility(View.GONE);
            holder.header.setMaxEms(20);
        } else {
            holder.header.setMaxEms(10);
            holder.groupIcon.setVisibility(View.GONE);
            holder.contactType.setVisibility(View.VISIBLE);
            holder.contactType.setText(result.getEmployeeType());
        }

        holder.itemView.setOnClickListener(view -> contactClickListener.onContactClick(result));
        // The " | store" suffix appears only on rows that are neither elite nor group; for
        // example, store "Central" shows " | Central".
        if (isElite || group) {
            holder.store.setVisibility(View.GONE);
        } else {
            holder.store.setVisibility(View.VISIBLE);
            holder.store.setText(String.format(" | %s", result.getStore()));
        }
        holder.retailer.setText(result.getResultSubTitle());

    }

    @Override
    public int getItemCount() {
        return searchResults.size();
    }

    @Override
    public Filter getFilter() {
        return contactFilter;
    }

    /**
     * The filter is rebuilt from the new contacts, which drops any narrowing left from the
     * previous query.
     */
    public void setContacts(List<SearchResult> contacts) {

        this.searchResults = contacts;
        this.contactFilter = new ContactFilter(contacts);
        notifyDataSetChanged();
    }

    public interface ContactClickListener{
        void onContactClick(SearchResult result);
    }


    class SearchResultViewHolder extends RecyclerView.ViewHolder {

        SamsungTextView contactType;
        SamsungTextView header;
        SamsungTextView avatarLetter;
        SamsungTextView store;
        SamsungTextView retailer;
        ImageView avatar;
        ImageView groupIcon;

        public SearchResultViewHolder(View itemView) {
            super(itemView);
            contactType = itemView.findViewById(R.id.item_search_contact_type);
            header = itemView.findViewById(R.id.item_search_contact_header);
            avatarLetter = itemView.findViewById(R.id.item_search_contact_avatar_letter);
            store = itemView.findViewById(R.id.item_search_contact_store);
            retailer = itemView.findViewById(R.id.item_search_contact_retailer);
            avatar = itemView.findViewById(R.id.item_search_contact_avatar);
            groupIcon = itemView.findViewById(R.id.item_search_group_icon_symbol);
        }

        /**
         * image chooses between the photo and the letter. The letter shows whenever image is
         * false, url is null or the load fails.
         */
        private void switchAvatar(boolean image, String url, int img) {
            avatarLetter.setVisibility(image ? View.GONE : View.VISIBLE);
            avatar.setVisibility(image ? View.VISIBLE : View.GONE);

            // Downloaded avatars are not stored in Glide's disk cache, and img is shown as a
            // placeholder while loading.
            if (image && url != null) {
                GlideApp
                        .with(context)
                        .load(url)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .transform(new RoundedCorners(context.getResources().getDimensionPixelSize(R.dimen.profile_radius_small)))
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .placeholder(img)
                        .addListener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // On failure the letter view replaces the photo; returning false
                                // lets Glide carry on with its normal failure handling.
                                avatarLetter.setVisibility(View.VISIBLE);
                                avatar.setVisibility(View.GONE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                return false;
                            }
                        })
                        .into(avatar);

            } else {
                avatarLetter.setVisibility(View.VISIBLE);
                avatar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Narrows step by step: when a query extends the last one, only the previous matches are
     * searched, because any title containing the longer text also contains the shorter one.
     */
    private class ContactFilter extends Filter {

        final List<SearchResult> originalList;
        int lastSearchLength = 0;
        String lastSearch = "";
        // The narrowed rows from the last query. Only the filter's worker thread touches it.
        List<SearchResult> narrowedList;

        public ContactFilter(List<SearchResult> contactList) {
            // Copies the list so that publishResults, which clears the adapter's list, does not
            // also empty the filter's source.
            originalList = new ArrayList<>();
            originalList.addAll(contactList);
            narrowedList = originalList;
        }


        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {

            FilterResults results = new FilterResults();

            int filterLength = charSequence.length();

            if (filterLength > 0) {

                // A query that does not extend the last one may match items dropped earlier, so
                // start again from the full list
                String search = charSequence.toString().toLowerCase();
                // Example: after "an", typing "ann" is longer and contains "an", so only the "an"
                // matches are scanned. Backspacing to "a" is shorter, so the scan restarts from
                // originalList.
                if (filterLength < lastSearchLength || !search.contains(lastSearch)) {

                    narrowedList = originalList;

                }

                lastSearchLength = filterLength;
                lastSearch = search;
                ArrayList<SearchResult> filteredList = new ArrayList<>();
                for (SearchResult result : narrowedList) {
                    // Matching is a case-insensitive substring test on the title; rows with a null
                    // title never match.
                    if (result.getResultTitle() != null && result.getResultTitle().toLowerCase().contains(charSequence.toString().toLowerCase())) {
                        filteredList.add(result);
                    }
                }
                narrowedList = filteredList;
                results.values = filteredList;
                results.count = filteredList.size();
            } else {
                // An empty query resets the narrowing and shows the full original list.
                narrowedList = originalList;
                results.values = originalList;
                results.count = originalList.size();
            }

            return results;
        }


        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            List<SearchResult> filteredResults = (List<SearchResult>) results.values;

            // searchResults is the list the view displays, so it is cleared and refilled rather
            // than replaced. filteredResults is always a new list or the filter's own copy, never
            // searchResults itself.
            searchResults.clear();
            searchResults.addAll(filteredResults);

            notifyDataSetChanged();
        }
    }

}
