/*
 * Shows a message and a button telling the user no data source is set. onCreateView inflates the
 * layout, binds the two views, applies fonts and texts, then creates the presenter. A button tap
 * is handed to the presenter, and navigateToChangeMainDataSource is the call that opens
 * ChangeDataSourceActivity.
 */
package com.Zaltalin.TgApp.V2.MyActivity.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.MyActivity.Activity.ChangeDataSourceActivity;
import com.Zaltalin.TgApp.V2.MyActivity.Presenter.IMyActivityNoSourcePresenter;
import com.Zaltalin.TgApp.V2.MyActivity.Presenter.MyActivityNoSourcePresenterImpl;
import com.Zaltalin.TgApp.V2.MyActivity.View.IMyActivityNoSourceView;

public class MyActivityNoSourceFragment extends Fragment implements IMyActivityNoSourceView {
    //region Attributes
    //region Views
    @BindView(R.id.btn_no_data)
    Button noDataButton;

    @BindView(R.id.tv_no_data_msg)
    TextView noDataMsg;
    //endregion

    private Unbinder unbinder;

    //region Instances
    private IMyActivityNoSourcePresenter presenter;
    //endregion
    //endregion

    public MyActivityNoSourceFragment() {
        // Required empty public constructor
    }

    public static MyActivityNoSourceFragment newInstance() {
        MyActivityNoSourceFragment fragment = new MyActivityNoSourceFragment();
        return fragment;
    }

    //region Lifecycle
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_activity_no_data_source, container, false);
        // Binding must come before setFont and setText, which write to the bound views.
        unbinder = ButterKnife.bind(this, view);
        setFont();
        setText();
        // The presenter gets this fragment as its view and is what the button tap is forwarded to.
        presenter = new MyActivityNoSourcePresenterImpl(this);
        return view;
    }

    private void setFont() {
        Funciones.setFont(getActivity(), noDataMsg);
        Funciones.setFont(getActivity(), noDataButton);
    }

    private void setText() {
        noDataMsg.setText(R.string.txt_my_activity_no_data_source_msg);
        noDataButton.setText(R.string.txt_my_activity_no_data_source_button);
    }

    @Override
    public void onDestroyView() {
        // Clears the bound view fields and detaches the click listener before the view is
        // destroyed.
        unbinder.unbind();
        super.onDestroyView();
    }
    //endregion

    @OnClick(R.id.btn_no_data)
    public void onSelectDataSourceClick() {
        presenter.onSelectDataSourceClick();
    }

    //region View implementation
    @Override
    public void navigateToChangeMainDataSource() {
        ChangeDataSourceActivity.start(getActivity());
        // Called right after starting the activity so the transition uses the left_in and left_out
        // animations instead of the default one.
        getActivity().overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }
    //endregion
}
