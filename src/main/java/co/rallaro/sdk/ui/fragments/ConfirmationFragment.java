package co.rallaro.sdk.ui.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import co.rallaro.sdk.ProxySDK;
import co.rallaro.sdk.ProxySDKUITheme;
import co.rallaro.sdk.R;
import co.rallaro.sdk.api.http.ApiCallback;
import co.rallaro.sdk.util.ViewUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import timber.log.Timber;

/**
 * This Fragment is meant to be used as the last step during our authentication flow - it shows a confirmation that we have verified the user
 * It takes arguments appicon and appname as Bundle args
 */
public class ConfirmationFragment extends AuthFragment {
    private int appIcon;
    private String appName;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if(args != null) {
            // With no arguments, appIcon stays 0 and appName stays null, and both are still used
            // further down.
            appIcon = args.getInt("co.rallaro.sdk.auth.appicon", 0);
            appName = args.getString("co.rallaro.sdk.auth.appname", null);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.auth_confirmation_fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // get a handle to the description view
        TextView description = view.findViewById(R.id.description);
        // format appname to the subtitle
        String subtitle = getResources().getString(R.string.auth_confirmation_subtitle, appName);
        description.setText(subtitle);

        // get a handle to the done button
        final Button done = view.findViewById(R.id.done);
        done.setOnClickListener(v -> onDone());

        // avatar of the user
        CircleImageView userPictureView = view.findViewById(R.id.user_picture);
        // avatar of the app
        CircleImageView appIconView = view.findViewById(R.id.app_icon);
        appIconView.setImageResource(appIcon);

        // setPicture needs getView(), which is set once onCreateView returns, so it has to run
        // from here and not from onCreate.
        setPicture();

        View proxyFooter = view.findViewById(R.id.proxy_footer);
        // This holds a color resource id. The theme color is passed to getColor() as a resource id
        // too, and 0 means the theme gives none.
        int color = R.color.accent;
        ProxySDKUITheme theme = ProxySDK.getUITheme();
        // The footer shows only in branded mode. With no theme, or any other mode, the default
        // accent color is kept.
        if (theme != null && theme.getMode().equals(ProxySDKUITheme.ProxySDKUIThemeMode.BRANDED)) {
            proxyFooter.setVisibility(View.VISIBLE);
            int tryColor = theme.getColor();
            if (tryColor != 0) {
                color = tryColor;
            }
        } else {
            proxyFooter.setVisibility(View.GONE);
        }
        // set the button text to the branded color
        done.setTextColor(getResources().getColor(color));
        // tint the button's compound drawables with the branded color
        ViewUtil.setCompoundDrawableTint(done, getResources().getColor(color));

        // set the border of the avatars to branded color
        appIconView.setBorderColor(getResources().getColor(color));
        userPictureView.setBorderColor(getResources().getColor(color));
    }

    private void onDone() {
        // Tells the listener that the flow is finished. This fragment is the last step.
        listener.onUserVerified();
    }

    private void setPicture() {
        if (getView() != null) {
            ImageView userPicture = getView().findViewById(R.id.user_picture);

            ApiCallback<Void> pictureCallback = new ApiCallback<Void>() {
                @Override
                public void onSuccess(Void result) {
                    Timber.d("MainActivity successfully fetched user photo");
                }

                @Override
                public void onFailure(Throwable throwable) {
                    Timber.w("MainActivity failure to fetch user photo");
                }
            };
            // The photo loads only while attached, because the placeholder drawable needs the
            // activity as context.
            if (getLifecycleActivity() != null) {
                ProxySDK.loadUserPhoto(userPicture, pictureCallback, ContextCompat.getDrawable(getLifecycleActivity(), R.drawable.ic_person_black_24dp));
            }
        }

    }

}
