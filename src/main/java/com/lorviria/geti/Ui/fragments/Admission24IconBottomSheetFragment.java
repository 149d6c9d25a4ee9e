/*
 * Presents a bottom sheet with a three-column grid of five icon entries: about, privacy policy,
 * contact, rate, and a log in or log out entry chosen by the stored login state. onCreateDialog
 * inflates the layout, finds the list, builds the items and attaches the adapter in that order,
 * and onStart then expands the sheet. Taps are dispatched by each item's label. Logging out asks
 * for confirmation, clears the stored login and restarts at WelcomeActivity.
 */
package com.lorviria.geti.Ui.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.Adapter.Admission24IconItemAdapter;
import com.lorviria.geti.R;
import com.lorviria.geti.Ui.activities.SignUpMobileActivity;
import com.lorviria.geti.Ui.activities.WelcomeActivity;
import com.lorviria.geti.Utils.SharedPref;
import com.lorviria.geti.dto.Admission24IconItemsDTO;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class Admission24IconBottomSheetFragment extends BottomSheetDialogFragment {


    /**
     * These labels are both the text shown and the keys the click switch matches, so renaming one
     * changes both.
     */
    private static final String ABOUT_US = "About Us";
    private static final String LOGIN = "Log In";
    private static final String RATE_US = "Rate Us";
    private static final String PRIVACY_POLICY = "Privacy Policy";
    private static final String CONTACT_US = "Contact Us";
    private static final String LOG_OUT = "Log Out";

    public static final String TAG = "Admission24IconBottomSheetFragment";

    private RecyclerView rvItems;

    private List<Admission24IconItemsDTO> itemList = new ArrayList<>();
    private BottomSheetBehavior mBehavior;
    private Admission24IconItemAdapter iconItemAdapter;
    private Context context;

    public static Admission24IconBottomSheetFragment newInstance() {
        return new Admission24IconBottomSheetFragment();
    }

    @Override
    public void onStart() {
        super.onStart();
        // mBehavior is assigned in onCreateDialog, which runs before onStart; the sheet opens
        // fully expanded each time rather than at its peek height.
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context is kept for the grid, the adapter, starting activities and the final
        // cast to AppCompatActivity on logout.
        this.context = context;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.fragment_admission24_icon_bottom_sheet, null);
        dialog.setContentView(view);
        // The behavior belongs to the sheet container that setContentView wrapped the view in, so
        // it is read from the parent, and only after setContentView.
        mBehavior = BottomSheetBehavior.from((View) view.getParent());

        // rvItems and itemList must be ready before setUpAdapter uses them.
        getIds(view);
        createItemList();
        setUpAdapter();

        return dialog;
    }

    private void createItemList() {

        Admission24IconItemsDTO aboutUsItem = new Admission24IconItemsDTO(ABOUT_US, R.drawable.ic_about_us);
        Admission24IconItemsDTO privacyPolicyItem = new Admission24IconItemsDTO(PRIVACY_POLICY, R.drawable.ic_privacy_policy);
        Admission24IconItemsDTO contactUsItem = new Admission24IconItemsDTO(CONTACT_US, R.drawable.ic_contact_us);
        Admission24IconItemsDTO rateUsItem = new Admission24IconItemsDTO(RATE_US, R.drawable.ic_rate_us);
        // The label is fixed when the dialog is built; this entry is fifth, index 4, which the
        // logout path relabels.
        Admission24IconItemsDTO logItem = new Admission24IconItemsDTO(SharedPref.isMainAppLoggedIn() ? LOG_OUT : LOGIN, R.drawable.ic_logout_frag);

        itemList.add(aboutUsItem);
        itemList.add(privacyPolicyItem);
        itemList.add(contactUsItem);
        itemList.add(rateUsItem);
        itemList.add(logItem);
    }

    private void setUpAdapter() {
        // With three columns the five entries lay out as a row of three and a row of two.
        rvItems.setLayoutManager(new GridLayoutManager(context, 3));
        iconItemAdapter = new Admission24IconItemAdapter(context, itemList, item -> {
            Bundle bundle = new Bundle();

            // A label not listed here does nothing.
            switch (item.getItemName()) {
                case LOG_OUT:
                    //log out
                    setLogOut();
                    break;
                case LOGIN:
                    Intent intent = new Intent(requireContext(), SignUpMobileActivity.class);
                    // The flags clear the whole task, so sign-up becomes the only activity and
                    // Back does not return here.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    break;
                case CONTACT_US:

                    // WelcomeActivity gets the label as its type extra; About Us and Privacy
                    // Policy below follow the same pattern.
                    bundle.putString("type", CONTACT_US);
                    context.startActivity(new Intent(context, WelcomeActivity.class).putExtras(bundle));
                    dismiss();

                    break;
                case RATE_US:
                    // Nothing opens if no installed app handles market: URIs.
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.lorviria.geti")));
                    } catch (ActivityNotFoundException e) {
                    }

                    // The sheet closes whether or not a store app opened.
                    dismiss();
                    break;
                case ABOUT_US:

                    bundle.putString("type", ABOUT_US);
                    context.startActivity(new Intent(context, WelcomeActivity.class).putExtras(bundle));
                    dismiss();
                    break;
                case PRIVACY_POLICY:

                    //privacy policy
                    bundle.putString("type", PRIVACY_POLICY);
                    context.startActivity(new Intent(context, WelcomeActivity.class).putExtras(bundle));
                    dismiss();

                    break;

            }
        });
        rvItems.setAdapter(iconItemAdapter);
    }

    private void getIds(View view) {
        rvItems = view.findViewById(R.id.rv_items);
    }

    /**
     * Asks for confirmation; only Yes clears the login.
     */
    private void setLogOut() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("Are you sure you want to log out");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    if (iconItemAdapter != null)
                        iconItemAdapter.setItem(4, Admission24IconBottomSheetFragment.LOGIN);
                    // Clears the stored status and details, then starts WelcomeActivity in a fresh
                    // task and finishes the host; an exception anywhere here, such as the cast
                    // failing, is swallowed, possibly after the preferences are already cleared.
                    SharedPref.setMainAppLogInStatus(false);
                    SharedPref.setMainLoginDetails(null);
                    Intent intent = new Intent(context, WelcomeActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(intent);

                    ((AppCompatActivity) context).finish();

                } catch (Exception e) {

                }
                // The dialog closes in every case, even when the try block threw.
                dialog.cancel();
                dialog.dismiss();
            }
        });

        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
}
