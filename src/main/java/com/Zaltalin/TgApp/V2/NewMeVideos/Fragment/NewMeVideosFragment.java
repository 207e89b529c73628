/*
 * The NewMe videos section that the main menu opens: lists the centre's video groups and opens
 * the tapped group in NewMeVideosDetailsActivity. The message view shows the loading text until
 * the groups arrive, and the empty or error message after that.
 */
package com.Zaltalin.TgApp.V2.NewMeVideos.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;
import butterknife.Unbinder;

import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.NewMeVideos.Activity.NewMeVideosDetailsActivity;
import com.Zaltalin.TgApp.V2.NewMeVideos.Dbo.NewMeVideosDbo;
import com.Zaltalin.TgApp.V2.NewMeVideos.Dbo.NewMeVideosDetails;
import com.Zaltalin.TgApp.V2.NewMeVideos.Presenter.INewMeVideosPresenter;
import com.Zaltalin.TgApp.V2.NewMeVideos.Presenter.NewMeVideosPresenterImpl;
import com.Zaltalin.TgApp.V2.NewMeVideos.View.INewMeVideosView;

import java.util.ArrayList;

public class NewMeVideosFragment extends Fragment implements INewMeVideosView {
    //region Views
    @BindView(R.id.lv_newme_videos)
    ListView newMeVideosList;

    @BindView(R.id.tv_newme_videos_message)
    TextView message;
    //endregion

    private Unbinder unbinder;
    /**
     * Created anew in every onCreateView, so each recreated view starts its own load.
     * onDestroyView stops it before the views go away.
     */
    private INewMeVideosPresenter presenter;

    /**
     * The framework recreates fragments through this no-argument constructor, so no state may be
     * passed in here.
     */
    public NewMeVideosFragment() {
        // Required empty public constructor
    }

    public static NewMeVideosFragment newInstance() {
        return new NewMeVideosFragment();
    }

    //region Lifecycle
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_newme_videos, container, false);
        // The Unbinder is kept for onDestroyView. Binding must come before setFont and the
        // presenter touch the views.
        unbinder = ButterKnife.bind(this, view);
        Funciones.setFont(getActivity(), message);
        presenter = new NewMeVideosPresenterImpl(this);
        // The request starts only after binding, because its callbacks write into newMeVideosList
        // and message.
        presenter.getNewMeVideos();
        return view;
    }

    @Override
    public void onDestroyView() {
        // The order matters: the presenter first drops its view and cancels the request, then
        // unbind clears the fields, so a late reply cannot reach a nulled view.
        presenter.onDestroy();
        unbinder.unbind();
        super.onDestroyView();
    }
    //endregion

    @OnItemClick(R.id.lv_newme_videos)
    public void onNewMeVideosClick(int position) {
        // The position indexes the presenter's group list. The two line up because showNewMeVideos
        // adds names in that list's order.
        presenter.onNewMeVideosClick(position);
    }

    //region View implementation
    @Override
    public void showNewMeVideos(ArrayList<NewMeVideosDbo> items) {
        ArrayList<String> names = new ArrayList<>();
        for (NewMeVideosDbo item : items)
            names.add(item.getName());
        newMeVideosList.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.item_newme_videos, names));
        // Only a successful load hides the message. showEmpty and showError replace its text and
        // leave it visible.
        message.setVisibility(View.GONE);
    }

    @Override
    public void showEmpty() {
        message.setText(R.string.txt_newme_videos_empty);
    }

    @Override
    public void showError() {
        message.setText(R.string.txt_newme_videos_error);
    }

    @Override
    public void navigateToNewMeVideosDetails(String name, ArrayList<NewMeVideosDetails> items) {
        // getActivity is the Context that starts the details screen; the name and items belong to
        // the tapped group.
        NewMeVideosDetailsActivity.start(getActivity(), name, items);
    }
    //endregion
}
