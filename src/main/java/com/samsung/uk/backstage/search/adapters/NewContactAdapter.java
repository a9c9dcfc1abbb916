/*
 * Shows search contacts in a RecyclerView list and narrows them by name as the user types. The
 * adapter binds each ResponseSearch to a row, treating an entry with no employee type as a group,
 * and passes taps to a ContactClickListener. Its inner Filter keeps its own copy of the list given
 * to the constructor or to setContacts. On each publish it clears and refills the displayed list
 * in place, so that list must be mutable and is shared with whoever passed it in. The view holder
 * switches each row between an initial letter and an image loaded with Glide.
 */
package com.samsung.uk.backstage.search.adapters;

import android.annotation.SuppressLint;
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
import com.samsung.uk.backstage.model.search.ResponseSearch;

import java.util.ArrayList;
import java.util.List;

public class NewContactAdapter extends RecyclerView.Adapter<NewContactAdapter.SearchResultViewHolder> implements Filterable {

    private final ContactClickListener contactClickListener;
    private final Context context;
    /**
     * When true, rows hide the store and put the subtitle rather than the channel in the retailer
     * field.
     */
    private final boolean isElite;
    /**
     * Rebuilt by setContacts so its snapshot matches the newest list; getFilter returns whichever
     * instance is current.
     */
    private ContactFilter contactFilter;
    /**
     * The list the rows show; setContacts replaces it, and ContactFilter.publishResults empties
     * and refills it.
     */
    private List<ResponseSearch> searchResults = new ArrayList<>();

    /**
     * The filter copies mSearchResultList here, so later additions to that list are not searched
     * until setContacts is called.
     */
    public NewContactAdapter(List<ResponseSearch> mSearchResultList, Context context, boolean isElite, ContactClickListener contactClickListener) {
        this.searchResults = mSearchResultList;
        this.context = context;
        this.isElite = isElite;
        contactFilter = new ContactFilter(mSearchResultList);
        this.contactClickListener = contactClickListener;
    }

    @Override
    public NewContactAdapter.SearchResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_search, parent, false);
        return new SearchResultViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SearchResultViewHolder holder, int position) {
        final ResponseSearch item = searchResults.get(position);

        boolean isGroup;

        // An entry counts as a group when its employee type is null or empty;
        // SearchUserFragment.onContactClick uses the same test to build its header.
        isGroup = item.getEmployeetype() == null || item.getEmployeetype().equals("");

        // The trailing space is kept. The first character of this string, normally the first
        // letter of the first name, becomes the avatar letter.
        String headerName = item.getFirstname() + " " + item.getLastname() + " " ;
        String avatarLetter = headerName != null ? headerName.substring(0, 1) : "";
        holder.avatarLetter.setText(avatarLetter);
        // Each branch sets every visibility and width it touches, because holders are recycled and
        // would otherwise keep the previous row's state.
        if (isGroup) {
            holder.groupIcon.setVisibility(View.VISIBLE);
            holder.contactType.setVisibility(View.GONE);
            holder.header.setMaxEms(20);
            // For example, channel "Retail" and area "North" give the header "Retail(North)".
            String name = item.getChannel() + "(" + item.getArea() + ")";
            holder.header.setText(name);
        } else {
            holder.header.setMaxEms(10);
            holder.groupIcon.setVisibility(View.GONE);
            holder.contactType.setVisibility(View.VISIBLE);
            holder.contactType.setText(item.getEmployeetype());
            holder.header.setText(headerName);
        }

        holder.itemView.setOnClickListener(v -> {
            contactClickListener.onContactClick(item);
        });

        // The store is shown only on person rows for non-elite users, as " | " followed by the
        // store.
        if (isElite || isGroup) {
            holder.store.setVisibility(View.GONE);
        } else {
            holder.store.setVisibility(View.VISIBLE);
            holder.store.setText(String.format(" | %s", item.getStore()));
        }

        if (isElite) {
            holder.retailer.setText(item.getSubtitle());
        } else {
            holder.retailer.setText(item.getChannel());
        }

        // Ids whose decimal text contains either of these fixed digit runs get a fixed letter on
        // the bg_circle_support circle and never load an image. All other ids show their initial
        // on bg_circle_others and try the avatar URL.
        if(String.valueOf(item.getId()).contains("999999")){
            holder.avatarLetter.setText("E");
            holder.avatarLetter.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_circle_support));
            holder.switchAvatar(false, item.getAvatar_url(), R.drawable.bg_circle_support);
        }else if(String.valueOf(item.getId()).contains("120331")){
            holder.avatarLetter.setText("S");
            holder.avatarLetter.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_circle_support));
            holder.switchAvatar(false, item.getAvatar_url(), R.drawable.bg_circle_support);
        }else{
            holder.avatarLetter.setText(avatarLetter);
            holder.avatarLetter.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_circle_others));
            holder.switchAvatar(true, item.getAvatar_url(), R.drawable.bg_circle_others);
        }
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
     * Replaces the displayed list and builds a new filter from it, which also drops the old
     * filter's remembered last search.
     */
    public void setContacts(List<ResponseSearch> mResults) {
        this.searchResults = mResults;
        contactFilter = new ContactFilter(mResults);
        notifyDataSetChanged();
    }

    public interface ContactClickListener {
        void onContactClick(ResponseSearch item);
    }

    private class ContactFilter extends Filter {

        /**
         * Private copy taken at construction. Empty text returns it, and any search that does not
         * extend the last one starts again from it.
         */
        final List<ResponseSearch> originalList = new ArrayList<>();
        /**
         * This is the length of the previous non-empty constraint. While the text only grows,
         * matching runs over the previous results instead of the whole snapshot.
         */
        int lastSearchLength = 0;
        String lastSearch = "";
        /**
         * Matches from the previous non-empty search; starts as the full snapshot.
         */
        List<ResponseSearch> lastResults = originalList;

        public ContactFilter(List<ResponseSearch> contactList) {
            this.originalList.addAll(contactList);
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            int searchLength = constraint.length();

            //an empty search text restores the original list
            if (searchLength > 0) {
                String search = constraint.toString().toLowerCase();
                // After "jo", typing "joh" is longer and contains "jo", so only the earlier
                // matches are scanned. Changing to "ja" or deleting back to "j" falls back to the
                // full snapshot.
                if (searchLength < lastSearchLength || !search.contains(lastSearch)) {
                    //search text does not extend the previous search text,
                    //so results may get bigger, so reset the list
                    lastResults = originalList;
                }
                lastSearchLength = searchLength;
                lastSearch = search;
                List<ResponseSearch> tempSearchResults = new ArrayList<>();
                for (ResponseSearch searchResult : lastResults) {
                    // Full name Search
                    String fullName = searchResult.getFirstname() + " " + searchResult.getLastname();
                    // A match is a case-insensitive substring of "first last", so "n s" matches
                    // "Ann Smith".
                    if (fullName.toLowerCase().contains(constraint.toString().toLowerCase()))
                        tempSearchResults.add(searchResult);

                }
                lastResults = tempSearchResults;
                results.values = tempSearchResults;
                results.count = tempSearchResults.size();
            } else {
                // Empty text returns the whole snapshot but keeps lastSearch, so the next search
                // is still compared with the last non-empty one; its narrowed results remain a
                // superset of any extension.
                results.values = originalList;
                results.count = originalList.size();
            }
            return results;
        }

        @SuppressLint("NotifyDataSetChanged")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread and refills searchResults in place rather than replacing it,
            // so the list handed to the adapter changes as well.
            searchResults.clear();
            searchResults.addAll((List) results.values);
            notifyDataSetChanged();
        }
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
         * A true first argument shows the image view and loads imgUrl. False, or a null URL, shows
         * the letter view instead. The background resource serves as the placeholder while
         * loading.
         */
        private void switchAvatar(boolean isLetter, String imgUrl, int background) {
            avatarLetter.setVisibility(isLetter ? View.GONE : View.VISIBLE);
            avatar.setVisibility(isLetter ? View.VISIBLE : View.GONE);
            if(isLetter && imgUrl != null){
            int cornerRadius = context.getResources().getDimensionPixelSize(com.samsung.uk.backstage.R.dimen.profile_radius_small);
            // With DiskCacheStrategy.NONE, nothing is written to or read from Glide's disk cache
            // for these avatars.
            GlideApp.with(context).load(imgUrl)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .transform(new RoundedCorners(cornerRadius))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .placeholder(background)
                    .addListener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // A failed load switches back to the letter. Returning false still
                            // lets Glide carry out its own failure handling on the target.
                            avatarLetter.setVisibility(View.VISIBLE);
                            avatar.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Returning false lets Glide set the loaded image on the target as
                            // usual.
                            return false;
                        }
                    })
                    .into(avatar);
            }else{
                avatarLetter.setVisibility(View.VISIBLE);
                avatar.setVisibility(View.GONE);
            }

        }
    }
}
