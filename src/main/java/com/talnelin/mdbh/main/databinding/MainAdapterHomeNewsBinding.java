/*
 * Inflates or wraps the main_adapter_home_news layout and holds typed references to its
 * RelativeLayout root, two ImageViews, a nested RelativeLayout and three TextViews. Both inflate
 * overloads end in bind, which finds every child by ID once, so callers read the public fields
 * instead of repeating findViewById. Every field is final and non-null, because bind throws rather
 * than build a binding with a missing child.
 */
package com.talnelin.mdbh.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talnelin.mdbh.main.R;

/**
 * 首页-公告及政策
 *
 */
@SuppressWarnings("all")
public final class MainAdapterHomeNewsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivImage;

    @NonNull
    public final ImageView ivImagePolicy;

    @NonNull
    public final RelativeLayout rlPolicyIcon;

    @NonNull
    public final TextView tvNewsTime;

    @NonNull
    public final TextView tvNewsTitle;

    @NonNull
    public final TextView tvPolicyNum;

    /**
     * Private, so instances come only from bind, which has already checked each view against null.
     */
    private MainAdapterHomeNewsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivImage,
            @NonNull ImageView ivImagePolicy, @NonNull RelativeLayout rlPolicyIcon,
            @NonNull TextView tvNewsTime, @NonNull TextView tvNewsTitle,
            @NonNull TextView tvPolicyNum) {
        this.rootView = rootView;
        this.ivImage = ivImage;
        this.ivImagePolicy = ivImagePolicy;
        this.rlPolicyIcon = rlPolicyIcon;
        this.tvNewsTime = tvNewsTime;
        this.tvNewsTitle = tvNewsTitle;
        this.tvPolicyNum = tvPolicyNum;
    }

    @Override
  @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the returned root stays detached and gets no layout params from
     * any container.
     */
    @NonNull
    public static MainAdapterHomeNewsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainAdapterHomeNewsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while always using false lets the inflater build layout params that suit
        // parent without attaching. Attaching happens in the next step, so parent must be non-null
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.main_adapter_home_news, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainAdapterHomeNewsBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its resource name.
        int id;
        // Example: if iv_image and iv_image_policy are found but rl_policy_icon is not, the break
        // leaves the block with id set to R.id.rl_policy_icon. The message then ends with that
        // ID's full package:id/rl_policy_icon resource name.
        missingId: {
            id = R.id.iv_image;
            ImageView ivImage = rootView.findViewById(id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.iv_image_policy;
            ImageView ivImagePolicy = rootView.findViewById(id);
            if (ivImagePolicy == null) {
                break missingId;
            }

            id = R.id.rl_policy_icon;
            RelativeLayout rlPolicyIcon = rootView.findViewById(id);
            if (rlPolicyIcon == null) {
                break missingId;
            }

            id = R.id.tv_news_time;
            TextView tvNewsTime = rootView.findViewById(id);
            if (tvNewsTime == null) {
                break missingId;
            }

            id = R.id.tv_news_title;
            TextView tvNewsTitle = rootView.findViewById(id);
            if (tvNewsTitle == null) {
                break missingId;
            }

            id = R.id.tv_policy_num;
            TextView tvPolicyNum = rootView.findViewById(id);
            if (tvPolicyNum == null) {
                break missingId;
            }

            // The cast requires the passed view to be this layout's RelativeLayout root; any other
            // view type throws a ClassCastException here, even after all children were found.
            return new MainAdapterHomeNewsBinding((RelativeLayout) rootView, ivImage, ivImagePolicy,
                    rlPolicyIcon, tvNewsTime, tvNewsTitle, tvPolicyNum);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
