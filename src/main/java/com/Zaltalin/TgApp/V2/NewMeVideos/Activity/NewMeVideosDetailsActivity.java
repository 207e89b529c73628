/*
 * The videos and streaming items of one video group, with the group's name as title. A tap opens
 * the item outside the app: a video by its URL, a streaming item on the centre's streaming
 * channel.
 */
package com.Zaltalin.TgApp.V2.NewMeVideos.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Common.Activity.TgBaseActivity;
import com.Zaltalin.TgApp.V2.Common.Utils.ExternalBrowser.OpenBrowser;
import com.Zaltalin.TgApp.V2.NewMeVideos.Dbo.NewMeVideosDetails;
import com.Zaltalin.TgApp.V2.NewMeVideos.Presenter.INewMeVideosDetailsPresenter;
import com.Zaltalin.TgApp.V2.NewMeVideos.Presenter.NewMeVideosDetailsPresenterImpl;
import com.Zaltalin.TgApp.V2.NewMeVideos.View.INewMeVideosDetailsView;

import java.util.ArrayList;

public class NewMeVideosDetailsActivity extends TgBaseActivity implements INewMeVideosDetailsView {
    /**
     * Keys shared by start and onCreate; renaming one side alone leaves the title or the item list
     * unread.
     */
    private static final String EXTRA_NAME = "name";
    private static final String EXTRA_ITEMS = "items";

    @BindView(R.id.tv_newme_videos_details_title)
    TextView title;
    @BindView(R.id.lv_newme_videos_details)
    ListView itemsList;

    private INewMeVideosDetailsPresenter presenter;

    /**
     * Passes the name and items in the Intent, so the items must be Serializable, as
     * NewMeVideosDetails is.
     */
    public static void start(Context context, String name, ArrayList<NewMeVideosDetails> items) {
        Intent starter = new Intent(context, NewMeVideosDetailsActivity.class);
        starter.putExtra(EXTRA_NAME, name);
        // The ArrayList goes through the Serializable overload of putExtra, which is why onCreate
        // reads it back with getSerializableExtra and an unchecked cast.
        starter.putExtra(EXTRA_ITEMS, items);
        context.startActivity(starter);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newme_videos_details);
        // Binding must follow setContentView, because the ids are looked up in the inflated
        // layout.
        ButterKnife.bind(this);

        title.setText(getIntent().getStringExtra(EXTRA_NAME));
        Funciones.setFont(this, title);

        presenter = new NewMeVideosDetailsPresenterImpl(this);
        // setItems stores the list in the model and calls showItems, so the list is filled before
        // onCreate returns.
        presenter.setItems((ArrayList<NewMeVideosDetails>) getIntent().getSerializableExtra(EXTRA_ITEMS));
    }

    @OnItemClick(R.id.lv_newme_videos_details)
    public void onItemClick(int position) {
        presenter.onItemClick(position);
    }

    //region View implementation
    @Override
    public void showItems(ArrayList<NewMeVideosDetails> items) {
        ArrayList<String> titles = new ArrayList<>();
        // Streaming entries have their title placed into the streaming format string; an item of
        // type streaming titled Yoga shows as that string with Yoga in its placeholder.
        for (NewMeVideosDetails item : items)
            titles.add(item.isStreaming() ? getString(R.string.txt_newme_videos_streaming_item, item.getTitle()) : item.getTitle());
        // Given only a layout id, ArrayAdapter needs item_newme_videos to be a single TextView.
        itemsList.setAdapter(new ArrayAdapter<>(this, R.layout.item_newme_videos, titles));
    }

    @Override
    public void openUrl(String url) {
        // Serves both video URLs and the streaming channel; the presenter decides which one is
        // passed.
        OpenBrowser.loadBrowser(this, url);
    }

    @Override
    public void showStreamingUnavailable() {
        // Shown when a streaming item is tapped while the streaming channel is empty.
        Toast.makeText(this, R.string.txt_newme_videos_no_streaming, Toast.LENGTH_LONG).show();
    }
    //endregion
}
