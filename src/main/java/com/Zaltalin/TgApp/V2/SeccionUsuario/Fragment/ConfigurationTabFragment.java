/*
 * Shows the member's configuration options as a list and passes every row tap to a presenter,
 * which calls back into the navigation and dialog methods here. onCreateView inflates the layout,
 * sets the click listener, then creates the presenter and asks it for the options; setupListView
 * fills the list once they arrive. Option messages appear in a simple dialog with one accept
 * button, and the shared progress dialog of DialogFunctions is shown and dismissed on request. The
 * presenter is released in onDestroyView.
 */
package com.Zaltalin.TgApp.V2.SeccionUsuario.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.Zaltalin.TgApp.Model.ListaConfiguracion;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Common.CommonFuctions.DialogFunctions;
import com.Zaltalin.TgApp.V2.Common.Utils.ExternalBrowser.OpenBrowser;
import com.Zaltalin.TgApp.V2.MyActivity.Activity.ChangeDataSourceActivity;
import com.Zaltalin.TgApp.V2.MyActivity.Activity.SyncSettingsActivity;
import com.Zaltalin.TgApp.V2.SeccionUsuario.Activity.ChangePasswordActivity;
import com.Zaltalin.TgApp.V2.SeccionUsuario.Presenter.ConfigurationTabPresenterImpl;
import com.Zaltalin.TgApp.V2.SeccionUsuario.Presenter.IConfigurationTabPresenter;
import com.Zaltalin.TgApp.V2.SeccionUsuario.View.IConfigurationTab;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;

/**
 * Pestaña de configuración del socio: lista de opciones.
 */
public class ConfigurationTabFragment extends Fragment implements IConfigurationTab {

    /**
     * Created in onCreateView and released in onDestroyView, so it is valid only while the view
     * exists.
     */
    private IConfigurationTabPresenter presenter;
    private ListView lv_configuration;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_configuration_tab, container, false);
        lv_configuration = (ListView) v.findViewById(R.id.lv_configuration);
        // The listener reads presenter only when a row is tapped, which cannot happen before
        // onCreateView has assigned it below.
        lv_configuration.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the row position and the screen density in dpi are sent; the presenter
                // decides which action follows.
                presenter.onConfigurationItemClick(position, getResources().getDisplayMetrics().densityDpi);
            }
        });
        // The presenter is created after lv_configuration is found, because getOptions can lead to
        // setupListView, which needs the list view.
        presenter = new ConfigurationTabPresenterImpl(this);
        presenter.getOptions();
        return v;
    }

    @Override
    public void setupListView(ArrayList<ListaConfiguracion> itemsOptions) {
        // On its own, ArrayAdapter would write each item's toString into the title view; getView
        // replaces that with getTitulo and also fills the subtitle.
        lv_configuration.setAdapter(new ArrayAdapter<ListaConfiguracion>(getActivity(), R.layout.item_list_configuration,
                R.id.txt_title_configuration, itemsOptions) {
            @Override
            public View getView(int position, @Nullable View convertView, ViewGroup parent) {
                // super.getView reuses or inflates item_list_configuration, and its default text
                // is then overwritten.
                View row = super.getView(position, convertView, parent);
                ((TextView) row.findViewById(R.id.txt_title_configuration)).setText(getItem(position).getTitulo());
                ((TextView) row.findViewById(R.id.txt_subtitle_configuration)).setText(getItem(position).getSubtitulo());
                return row;
            }
        });
    }

    @Override
    public void navigateToChangeDataSource() {
        ChangeDataSourceActivity.start(getActivity());
    }

    @Override
    public void navigateToSyncSettings() {
        SyncSettingsActivity.start(getActivity());
    }

    @Override
    public void navigateToChangePassword() {
        startActivity(new Intent(getActivity(), ChangePasswordActivity.class));
    }

    @Override
    public void navigateToMDPIChangePassword() {
        // Opens the same screen as navigateToChangePassword, but with the MDPI extra set to true.
        startActivity(new Intent(getActivity(), ChangePasswordActivity.class).putExtra("MDPI", true));
    }

    @Override
    public void navigateToDownloadMyData(String message) {
        // Download, unsubscribe and right to oblivion all show their message in the same dialog.
        showMessage(message);
    }

    @Override
    public void navigateToPrivacyPolicy() {
        OpenBrowser.loadBrowser(getActivity(), getString(R.string.url_privacy_policy));
    }

    @Override
    public void navigateToUnsubcribe(String message) {
        showMessage(message);
    }

    @Override
    public void navigateToRightToOblivion(String message) {
        showMessage(message);
    }

    /**
     * The dialog has a single accept button, and nothing runs when it is pressed.
     */
    private void showMessage(String message) {
        new MaterialDialog.Builder(getActivity())
                .content(message)
                .positiveText(R.string.txt_accept_configuration)
                .show();
    }

    @Override
    public void showProgressDialog() {
        DialogFunctions.showProgressDialogBasic(getActivity());
    }

    @Override
    public void hideProgressDialog() {
        // pDialog is a shared static field; the null check covers a hide that arrives before any
        // show.
        if (DialogFunctions.pDialog != null) {
            DialogFunctions.pDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        // The presenter is released before the view hierarchy is torn down.
        presenter.onDestroy();
        super.onDestroyView();
    }
}
