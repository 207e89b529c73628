/*
 * Stores the items in a NewMeVideosDetailsModelImpl and shows them; a tap finds the item by
 * position in that model and leads to one of three outcomes.
 */
package com.Zaltalin.TgApp.V2.NewMeVideos.Presenter;

import com.Zaltalin.TgApp.V2.NewMeVideos.Dbo.NewMeVideosDetails;
import com.Zaltalin.TgApp.V2.NewMeVideos.Model.INewMeVideosDetailsModel;
import com.Zaltalin.TgApp.V2.NewMeVideos.Model.NewMeVideosDetailsModelImpl;
import com.Zaltalin.TgApp.V2.NewMeVideos.View.INewMeVideosDetailsView;

import java.util.ArrayList;

/**
 * Vídeos de un grupo: un vídeo se abre por su URL y una emisión en el canal de streaming del
 * centro.
 */
public class NewMeVideosDetailsPresenterImpl implements INewMeVideosDetailsPresenter {

    private INewMeVideosDetailsView view;
    private INewMeVideosDetailsModel model;

    public NewMeVideosDetailsPresenterImpl(INewMeVideosDetailsView view) {
        this.view = view;
        this.model = new NewMeVideosDetailsModelImpl();
    }

    @Override
    public void setItems(ArrayList<NewMeVideosDetails> items) {
        model.setItemsNewMeVideosDetails(items);
        view.showItems(items);
    }

    @Override
    public void onItemClick(int position) {
        // position must be within the list given to setItems, because get throws otherwise.
        NewMeVideosDetails item = model.getItemsNewMeVideosDetails().get(position);
        // For example, a video opens its own URL, and a streaming item with an empty channel shows
        // the unavailable message. Otherwise the channel string opens, and the streaming item's
        // own url is never used.
        if (!item.isStreaming())
            view.openUrl(item.getUrl());
        else if (model.getStreamingChannel().isEmpty())
            view.showStreamingUnavailable();
        else
            view.openUrl(model.getStreamingChannel());
    }
}
