/*
 * A tappable profile link row. It inflates its layout into itself and reads its text, colour,
 * background and icon from XML attributes. On touch it recolours the row and hands its URL to a
 * listener. The URL must be set with setUrlLink and a listener with setLinkListener before the
 * finger lifts, because ACTION_UP passes urlLink straight to that listener; setStyle chooses the
 * hover colours used by the next press.
 */
package com.samsung.uk.backstage.common.ui.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.samsung.uk.backstage.R;

public class ProfileNavigationLinkView extends LinearLayout {

    LinearLayout mainProfileLayout;

    SamsungTextView linkText;

    ImageView linkIcon;

    private View mView;

    private String linkTextString;
    private int linkColour;
    private Drawable backgroundDrawable;
    private Drawable iconDrawable;
    private String urlLink;
    private NavigationLinkListener navigationLinkListener;
    private boolean isDark;

    public ProfileNavigationLinkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        // Inflating with this as root puts the layout's children directly under this LinearLayout,
        // so the findViewById calls below search the inflated content.
        mView = inflate(context, R.layout.profile_navigation_link_view,this);
        ButterKnife.bind(mView);

        linkIcon = mView.findViewById(R.id.profile_link_icon);
        linkText = mView.findViewById(R.id.profile_link_text);
        mainProfileLayout = mView.findViewById(R.id.link_layout);

        // Attributes are read by styleable index: 3 is the label, 1 the colour, 0 the background
        // and 2 the icon.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ProfileNavigationLinkView, 0, 0);

        linkTextString = a.getString(3);
        // With no colour attribute this falls back to the field's current value, which is still 0
        // here.
        linkColour = a.getColor(1, this.linkColour);

        // An explicit background drawable wins; otherwise the row is filled with linkColour.
        if (a.hasValue(0)) {
            backgroundDrawable = a.getDrawable(0);
            setBackground(backgroundDrawable);
        } else {
            setBackgroundColor(linkColour);
        }

        if (a.hasValue(2)) {
            iconDrawable = a.getDrawable(2);
            linkIcon.setImageDrawable(iconDrawable);
        }

        a.recycle();

        linkText.setText(linkTextString);

        // Set Listeners
        mainProfileLayout.setOnTouchListener((v, event) -> {

            int stateProfileMenu = event.getAction();

            switch (stateProfileMenu) {
                case MotionEvent.ACTION_DOWN: {

                    final int colour;
                    // isDark swaps the two hover colours: dark style gets a dark background with
                    // light text and icon, light style the reverse.
                    if (isDark) {
                        colour = getResources().getColor(R.color.hover_very_light);
                        mainProfileLayout.setBackgroundColor(getResources().getColor(R.color.hover_dark));
                    } else {
                        colour = getResources().getColor(R.color.hover_dark);
                        mainProfileLayout.setBackgroundColor(getResources().getColor(R.color.hover_very_light));
                    }

                    linkText.setTextColor(colour);
                    linkIcon.getDrawable().setTint(colour);

                    break;
                }

                case MotionEvent.ACTION_UP: {

                    final int colour = getResources().getColor(R.color.cloud_3);

                    linkText.setTextColor(colour);
                    linkIcon.getDrawable().setTint(colour);

                    // performClick runs any standard click handling first; the link listener then
                    // receives urlLink, which stays null unless setUrlLink was called.
                    performClick();
                    navigationLinkListener.onLinkClicked(urlLink);

                    // After release the row background becomes the light selector drawable
                    // whatever isDark is, replacing the colour set on press.
                    mainProfileLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.profile_link_selector_light));


                    break;
                }
            }

            return false;
        });
    }


    public void setUrlLink(String urlLink) {
        this.urlLink = urlLink;
    }

    public void setIcon(Drawable icon) {
        iconDrawable = icon;
        linkIcon.setImageDrawable(iconDrawable);
    }

    public void setLinkListener(NavigationLinkListener navigationLinkListener) {
        this.navigationLinkListener = navigationLinkListener;
    }

    /**
     * Only stores the flag; it takes effect at the next ACTION_DOWN.
     */
    public void setStyle(boolean isDark) {

        this.isDark = isDark;


    }

    public String getLinkTextString() {
        return linkTextString;
    }

    /**
     * Stores the string only; the displayed text changes through setText, which updates both.
     */
    public void setLinkTextString(String accessibilityNavigationLinkText) {
        this.linkTextString = accessibilityNavigationLinkText;
    }

    public int getLinkColour() {
        return linkColour;
    }

    /**
     * The background is set from linkColour only in init, so changing it later does not recolour
     * the row.
     */
    public void setLinkColour(int accessibilityNavigationLinkColour) {
        this.linkColour = accessibilityNavigationLinkColour;
    }

    public Drawable getBackgroundDrawable() {
        return backgroundDrawable;
    }

    public void setText(String linkText) {

        this.linkTextString = linkText;
        this.linkText.setText(linkText);

    }

    public interface NavigationLinkListener{
        void onLinkClicked(String url);
    }

}
