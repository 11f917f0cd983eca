/*
 * Photo viewer screen that passes its Dagger-injected presenter and two fade animations on to the
 * base photo viewer activity. afterInject asks the application's component to inject this
 * activity. afterView then copies those values into the base class's fields before calling the
 * base afterView.
 */
package dating.ui.photo.viewer;

import android.view.animation.Animation;

import dating.DatingApp;
import dating.R;

import io.calranex.base.ui.base.photo.viewer.BasePhotoViewerActivity;

import javax.inject.Inject;

import org.androidannotations.annotations.DataBound;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.res.AnimationRes;

@DataBound
@EActivity(R.layout.activity_photo_viewer)
public class PhotoViewerActivity extends BasePhotoViewerActivity implements PhotoViewerContract.View {

    @AnimationRes(R.anim.fade_in)
    Animation fadeInAnimation;

    @AnimationRes(R.anim.fade_out)
    Animation fadeOutAnimation;

    @Inject
    PhotoViewerContract.Presenter injectedPresenter;

    @Override
    public void afterInject() {
        ((DatingApp)getApplication()).getComponent().inject(this);
    }

    @Override
    public void afterView() {
        // Assigned before super.afterView() so the base class's presenter and animation fields are
        // already set when its afterView runs.
        presenter = injectedPresenter;
        fadeInAnim = fadeInAnimation;
        fadeOutAnim = fadeOutAnimation;

        super.afterView();
    }
}
