/*
 * Binds the finger-wave layout, a RelativeLayout root holding a container and three wave views.
 * inflate creates the tree, and bind fills the four public fields or throws with the name of the
 * first id it cannot find.
 */
package com.cytebex.anyviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytebex.anyviewer.R;

public final class LayoutFingerWaveBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout fingerContinar;

    /**
     * The three wave fields are typed as plain View, so bind accepts any view class under those
     * ids.
     */
    @NonNull
    public final View fingerWave1;

    @NonNull
    public final View fingerWave2;

    @NonNull
    public final View fingerWave3;

    private LayoutFingerWaveBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout fingerContinar, @NonNull View fingerWave1,
            @NonNull View fingerWave2, @NonNull View fingerWave3) {
        this.rootView = rootView;
        this.fingerContinar = fingerContinar;
        this.fingerWave1 = fingerWave1;
        this.fingerWave2 = fingerWave2;
        this.fingerWave3 = fingerWave3;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutFingerWaveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching, so parent only supplies layout parameters. The root is added to
     * parent afterwards if attachToParent is true, which requires a non-null parent.
     */
    @NonNull
    public static LayoutFingerWaveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_finger_wave, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up finger_continar first, then finger_wave_1 to finger_wave_3 in order. id is set just
     * before each lookup, so a null result leaves it on the missing entry when the labelled block
     * breaks.
     */
    @NonNull
    public static LayoutFingerWaveBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.finger_continar;
            RelativeLayout fingerContinar = ViewBindings.findChildViewById(rootView, id);
            if (fingerContinar == null) {
                break missingId;
            }

            id = R.id.finger_wave_1;
            View fingerWave1 = ViewBindings.findChildViewById(rootView, id);
            if (fingerWave1 == null) {
                break missingId;
            }

            id = R.id.finger_wave_2;
            View fingerWave2 = ViewBindings.findChildViewById(rootView, id);
            if (fingerWave2 == null) {
                break missingId;
            }

            id = R.id.finger_wave_3;
            View fingerWave3 = ViewBindings.findChildViewById(rootView, id);
            if (fingerWave3 == null) {
                break missingId;
            }

            // The cast requires a RelativeLayout at the top of the layout.
            return new LayoutFingerWaveBinding((RelativeLayout) rootView, fingerContinar,
                    fingerWave1, fingerWave2, fingerWave3);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
