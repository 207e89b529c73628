/*
 * Hosts a child fragment that depends on the user's activity data source. onCreateView builds a
 * presenter and calls its onCreate, and onResume forwards to it. A DataSource comes in through
 * setDataSource or updateDataSource, which swap the child shown in my_activity_placeholder. With
 * no source the child is a prompt to pick one; with type 300 it is a MyActivityAppFragment built
 * from that source.
 */
package com.Zaltalin.TgApp.V2.MyActivity.Fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.Zaltalin.Common.Devices.Data.DataSource;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Application.ClassApplication;
import com.Zaltalin.TgApp.V2.MyActivity.Presenter.IMyActivityPresenter;
import com.Zaltalin.TgApp.V2.MyActivity.Presenter.MyActivityPresenterImpl;
import com.Zaltalin.TgApp.V2.MyActivity.View.IMyActivityView;

public class MyActivityFragment extends Fragment implements IMyActivityView {
    private Unbinder unbinder;
    private DataSource dataSource;
    private IMyActivityPresenter presenter;

    public MyActivityFragment() {
        // Required empty public constructor
    }


    public static MyActivityFragment newInstance() {
        MyActivityFragment fragment = new MyActivityFragment();
        return fragment;
    }

    //region Lifecycle

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_activity, container, false);
        unbinder = ButterKnife.bind(this, view);

        // A new presenter is created each time the view is created and is bound to this view.
        presenter = new MyActivityPresenterImpl(this);
        presenter.onCreate();


        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();
        super.onDestroyView();
    }

    //endregion

    //region View implementation

    @Override
    public void setDataSource(DataSource dataSource) {
        try {
            this.dataSource = dataSource;
            // The child fragment manager ties the hosted fragment to this fragment's lifecycle;
            // replace discards whichever child was shown before.
            FragmentManager fm = this.getChildFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.my_activity_placeholder, createFragment());
            ft.commit();
        } catch (Exception e) {
            e.printStackTrace();
            ClassApplication.getInstance().reportException(e);
        }

    }

    @Override
    public void updateDataSource(DataSource dataSource) {
        // Swaps the child only when the source changed, with null handled explicitly. Null to
        // null, or an equal source, does nothing. Null to a source, or a source to null, rebuilds
        // the child.
        if (this.dataSource == null ? dataSource != null : !this.dataSource.equals(dataSource)) {
            setDataSource(dataSource);
        }
    }

    //endregion

    //region Aux

    private Fragment createFragment() {
        Fragment fragment;
        if (dataSource == null) {
            fragment = MyActivityNoSourceFragment.newInstance();
        } else {
            // Type 300 selects MyActivityAppFragment; any type not listed throws
            // IllegalArgumentException naming the type.
            switch (dataSource.type) {
                case 100: {
                    fragment = null;
                    break;
                }
                case 300: {
                    fragment = MyActivityAppFragment.newInstance(dataSource);
                    break;
                }
                default: {
                    throw new IllegalArgumentException("This type of data source is not supported: type=" + dataSource.type);
                }
            }
        }

        return fragment;
    }

    //endregion
}
