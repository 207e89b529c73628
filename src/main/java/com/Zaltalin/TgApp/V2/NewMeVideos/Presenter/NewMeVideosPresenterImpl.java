/*
 * onDestroy nulls both view and model, and each later entry point checks them, so calls after
 * teardown do nothing. The group list is kept as the model reports it, because a tap turns its
 * position into a group name here and into that group's items in the model.
 */
package com.Zaltalin.TgApp.V2.NewMeVideos.Presenter;

import com.Zaltalin.TgApp.V2.NewMeVideos.Dbo.NewMeVideosDbo;
import com.Zaltalin.TgApp.V2.NewMeVideos.Model.INewMeVideosModel;
import com.Zaltalin.TgApp.V2.NewMeVideos.Model.NewMeVideosModelImpl;
import com.Zaltalin.TgApp.V2.NewMeVideos.View.INewMeVideosView;

import java.util.ArrayList;

/**
 * Lista de grupos de vídeos: pide los grupos al modelo, los pasa a la vista y abre el grupo
 * pulsado con sus vídeos y emisiones.
 */
public class NewMeVideosPresenterImpl implements INewMeVideosPresenter, INewMeVideosModel.onFinishedListener {

    private INewMeVideosView view;
    private INewMeVideosModel model;
    /**
     * Starts empty rather than null, and each success replaces it whole.
     */
    private ArrayList<NewMeVideosDbo> items = new ArrayList<>();

    public NewMeVideosPresenterImpl(INewMeVideosView view) {
        this.view = view;
        this.model = new NewMeVideosModelImpl(this);
    }

    @Override
    public void getNewMeVideos() {
        if (model != null)
            model.getNewMeVideos();
    }

    @Override
    public void onNewMeVideosClick(int position) {
        if (view != null && model != null)
            view.navigateToNewMeVideosDetails(items.get(position).getName(),
                    model.getItemsNewMeVideosDetails(position));
    }

    @Override
    public void onDestroy() {
        view = null;
        if (model != null) {
            model.cancelGetNewmeVideos();
            model = null;
        }
    }

    @Override
    public void onSuccessGetNewMeVideos(ArrayList<NewMeVideosDbo> items) {
        // Stored before the view check, so the list still matches the model if the view is already
        // gone.
        this.items = items;
        if (view == null)
            return;
        // An empty reply shows the empty message and leaves the list unset.
        if (items.isEmpty())
            view.showEmpty();
        else
            view.showNewMeVideos(items);
    }

    @Override
    public void onErrorGetNewMeVideos() {
        if (view != null)
            view.showError();
    }
}
