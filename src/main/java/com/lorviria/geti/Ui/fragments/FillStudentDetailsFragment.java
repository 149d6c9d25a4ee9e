/*
 * Collects where a student studies (state, area, institute) and their enrollment number, submits
 * them to the server, and on success stores the login and opens the fee verification screen. The
 * state and area pickers are bottom sheets that report back through onStateItemClicked and
 * onCitySelected. Those callbacks write each choice both to its text view and to SharedPref, and
 * onResume reads the stored names back, including the institute name. Because of that, selections
 * survive a trip to SelectSchoolFragment and back. The "type" argument only chooses the wording of
 * the headings and hints, and onAttach must have run before onCreateView because context and
 * sharedPref come from it.
 */
package com.lorviria.geti.Ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.lorviria.geti.Api.API;
import com.lorviria.geti.Api.RestClient;
import com.lorviria.geti.R;
import com.lorviria.geti.Ui.activities.MainActivity;
import com.lorviria.geti.Utils.CommonUtils;
import com.lorviria.geti.Utils.SharedPref;
import com.lorviria.geti.erp_module.dto.beans.SendInstitue;
import com.lorviria.geti.erp_module.ui.fragments.SelectCityBottomSheetFragment;
import com.lorviria.geti.erp_module.ui.fragments.SelectStateBottomSheetFragment;
import com.lorviria.geti.erp_module.ui.fragments.VerifyStudentFeeDetailsFragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as the click listener for the proceed button and the three picker rows, and as the
 * callback target for both bottom sheets, which are shown through getChildFragmentManager.
 */
public class FillStudentDetailsFragment extends Fragment implements View.OnClickListener, SelectStateBottomSheetFragment.ItemClickListener, SelectCityBottomSheetFragment.ItemClickListener
{
    private Context context;
    private TextView tvProceed;
    private TextView tvSelectState , tvHeaderSchool,tvSelectSchool;
    private  TextView tvSelectCity,tvHeaderEnrollmentNum,tvHeaderState,tvHeaderCity;
    private  LinearLayout llSelectCity,llSelectState,llSelectSchool;
    private  EditText etEnrollmentNum;
    /**
     * Stays 0 until a state is picked or restored in onResume; it is only read when opening the
     * area sheet.
     */
    private int selectedStateId = 0;
    private SharedPref sharedPref;
    /**
     * Replaced by the server's data on a successful submit, then handed to the verification screen
     * as a serializable "data" argument.
     */
    private SendInstitue.Data data = new SendInstitue.Data();
    /**
     * partnerId is read from SharedPref at submit time and forwarded to the next screen; type
     * comes from the arguments and is also passed to the state sheet.
     */
    private String partnerId,type;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_fill_student_details, container, false);
        // The toolbar views are static fields on MainActivity, so this fragment toggles them
        // directly.
        MainActivity.ivLogoToolbar.setVisibility(View.VISIBLE);
        MainActivity.ivBack.setVisibility(View.VISIBLE);
        getIds(view);
        // type must arrive in the arguments, because the String switch in setTextHeadings throws
        // NullPointerException when it is null.
        if (getArguments()!=null)
        {
            type = getArguments().getString("type");
        }

        // Must follow getIds, since it writes to the heading views that getIds binds.
        setTextHeadings();

        // Hints show only while the text is empty; onResume runs afterwards and sets the text from
        // SharedPref, which hides the hint once something is stored.
        tvSelectState.setHint("All India");
        tvSelectState.setHintTextColor(context.getResources().getColor(R.color.md_black_1000));
        tvSelectCity.setHint("Select Area");
        tvSelectCity.setHintTextColor(context.getResources().getColor(R.color.md_black_1000));
        return view;
    }

    private void setTextHeadings() {

        // Maps the type string to an index, for example "college" gives 3 and the college wording.
        // Any other value leaves -1, so the second switch matches nothing and the headings from
        // the layout stay as they are.
        int case_variable = -1;
        switch (type)
        {
            case "playschool":
                case_variable = 0;
                break;

            case "school":
                case_variable = 1;
                break;

            case "university":
                case_variable = 2;
                break;

            case "college":
                case_variable = 3;
                break;
        }

        switch (case_variable)
        {
            case 0:
                tvHeaderState.setText("Select Your Playschool's Location");
                tvHeaderCity.setText("Select Your Playschool's Area");
                tvHeaderSchool.setText("Select Your Playschool");
                tvSelectSchool.setHint("Select Playschool");
                tvSelectSchool.setHintTextColor(context.getResources().getColor(R.color.md_black_1000));
                break;

            case 1:
                tvHeaderState.setText("Select Your School's Location");
                tvHeaderCity.setText("Select Your School's Area");
                tvHeaderSchool.setText("Select Your School");
                tvSelectSchool.setHint("Select School");
                tvSelectSchool.setHintTextColor(context.getResources().getColor(R.color.md_black_1000));
                break;

            case 2:
                tvHeaderState.setText("Select Your University's Location");
                tvHeaderCity.setText("Select Your University's Area");
                tvHeaderSchool.setText("Select Your University");
                tvSelectSchool.setHint("Select University");
                tvSelectSchool.setHintTextColor(context.getResources().getColor(R.color.md_black_1000));
                break;

            case 3:
                tvHeaderState.setText("Select Your College's Location");
                tvHeaderCity.setText("Select Your College's Area");
                tvHeaderSchool.setText("Select Your College");
                tvSelectSchool.setHint("Select College");
                tvSelectSchool.setHintTextColor(context.getResources().getColor(R.color.md_black_1000));
                break;
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        MainActivity.ivBack.setVisibility(View.VISIBLE);
        MainActivity.tvToolbarHeading.setVisibility(View.GONE);
        MainActivity.ivLogoToolbar.setVisibility(View.VISIBLE);
        // The id is restored together with the name so that opening the area sheet after returning
        // to this screen still sends the matching state id.
        tvSelectState.setText(sharedPref.getSelectedStateName());
        selectedStateId = sharedPref.getSelectedStateId();
        tvSelectCity.setText(sharedPref.getSelectedCityName());
        tvSelectSchool.setText(sharedPref.getSelectedInstituteName());
    }

    /**
     * Binds every view and registers this fragment as the click listener for the proceed button
     * and the three picker rows.
     */
    private void getIds(View view)
    {
        tvProceed = view.findViewById(R.id.tv_proceed);
        tvSelectSchool = view.findViewById(R.id.tv_select_institute);
        tvSelectState = view.findViewById(R.id.tv_select_state);
        tvSelectCity = view.findViewById(R.id.tv_select_city);
        etEnrollmentNum = view.findViewById(R.id.et_enrollment_num);

        tvHeaderState=view.findViewById(R.id.tv_heading_state);
        tvHeaderCity=view.findViewById(R.id.tv_heading_city);
        tvHeaderSchool=view.findViewById(R.id.tv_heading_institute);
        tvHeaderEnrollmentNum=view.findViewById(R.id.tv_heading_enrollment_num);

        llSelectState  = view.findViewById(R.id.ll_state);
        llSelectCity  = view.findViewById(R.id.ll_city);
        llSelectSchool  = view.findViewById(R.id.ll_select_institute);

        tvProceed.setOnClickListener(this);
        llSelectState.setOnClickListener(this);
        llSelectCity.setOnClickListener(this);
        llSelectSchool.setOnClickListener(this);

    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        this.context=context;
        sharedPref = new SharedPref(context);
    }

    /**
     * Checks the fields top to bottom and stops at the first empty one, marking it with an error
     * and focus. It also clears the errors and focus of the fields above it, which have already
     * passed. Only an entirely empty text fails; whitespace passes.
     */
    private boolean valid()
    {
        if(tvSelectState.getText().toString().equals(""))
        {
            tvSelectState.setError("Please select state");
            tvSelectState.requestFocus();
            return false;
        }
        else if (tvSelectCity.getText().toString().equals(""))
        {
            tvSelectCity.setError("Please select city");
            tvSelectCity.requestFocus();
            tvSelectState.setError(null);
            tvSelectState.clearFocus();
            return false;
        }
        else if(tvSelectSchool.getText().toString().equals(""))
        {
            tvSelectSchool.setError("Please select an institute");
            tvSelectSchool.requestFocus();
            tvSelectState.setError(null);
            tvSelectState.clearFocus();
            tvSelectCity.setError(null);
            tvSelectCity.clearFocus();
            return false;
        }
        else if(etEnrollmentNum.getText().toString().equals(""))
        {
            etEnrollmentNum.setError("Please fill enrollment number");
            etEnrollmentNum.requestFocus();
            tvSelectSchool.requestFocus();
            tvSelectState.setError(null);
            tvSelectState.clearFocus();
            tvSelectCity.setError(null);
            tvSelectCity.clearFocus();
            tvSelectSchool.setError(null);
            tvSelectSchool.clearFocus();
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v)
    {
        // Dispatches on the id of the clicked view, which is one of the four views registered in
        // getIds.
        switch (v.getId())
        {
            case R.id.tv_proceed:
                hideKeyboard();
                if (valid())
                {
                    sendDetails();
                }
                break;

            case R.id.ll_state:
                // A new state makes the old area meaningless, so the area text is cleared and its
                // hint set again before the state sheet opens.
                tvSelectCity.setText("");
                tvSelectCity.setHint("Select Area");
                showBottomSheetState(v);
                break;

            case R.id.ll_city:

                // The area sheet needs a chosen state, since it is given selectedStateId.
                if (tvSelectState.getText().toString().equals(""))
                {
                    Toast.makeText(context, "Please select institutes location first", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    showBottomSheetCity(v);
                }
                break;

            case R.id.ll_select_institute:

                // The institute screen receives a "Institute" marker and the selected area name
                // under "FeeCitySelect"; it opens only once an area is shown.
                Bundle bundle = new Bundle();
                bundle.putString("Institute", "Institute");
                if (tvSelectCity.getText().toString().equals(""))
                {
                    Toast.makeText(context, "Please select institutes location first", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    bundle.putString("FeeCitySelect", tvSelectCity.getText().toString());
                    CommonUtils.replaceFragmentWithBundle(context, new SelectSchoolFragment(), R.id.frame, true, bundle);
                }
                break;
        }

    }

    /**
     * Sends the state and area as their displayed names, not ids, along with the stored partner id
     * and the typed enrollment number. The call is asynchronous through Retrofit's enqueue, so the
     * result arrives later in one of the two callbacks.
     */
    private void sendDetails()
    {
        String selectedState= tvSelectState.getText().toString();
        String selectedCity= tvSelectCity.getText().toString();
        partnerId = SharedPref.getPartnerId();

        RestClient.getClient().create(API.class).sendInstituteDetails(selectedState,selectedCity,partnerId,etEnrollmentNum.getText().toString()).enqueue(new Callback<SendInstitue>() {
            @Override
            public void onResponse(Call<SendInstitue> call, Response<SendInstitue> response)
            {
                // Handles three outcomes. A non-2xx reply shows "Student not found". A 2xx reply
                // with no body, or a status other than "success", shows "Enrollment Id does not
                // exist". A network or parsing failure lands in onFailure.
                if (response.isSuccessful())
                {
                    if (response.body()!=null&& response.body().getStatus().equals("success"))
                    {
                        // On success the returned data is kept for the next screen and saved as
                        // the login, the app is marked logged in and shows the logout entry, and
                        // notifications are subscribed. The verification fragment is then added
                        // with the data and partnerId, and the REST client is reset.
                        data=response.body().getData();
                        SharedPref.setLoginDetails(response.body().getData());
                        SharedPref.setIsLogin(true);
                        MainActivity.llLogOut.setVisibility(View.VISIBLE);
                        CommonUtils.subscribeToNotifications();
                        Bundle bundle=new Bundle();
                        bundle.putSerializable("data",data);
                        bundle.putString("partnerId",partnerId);
                        CommonUtils.addFragmentWithBundle(context,new VerifyStudentFeeDetailsFragment(),R.id.frame,false,bundle);
                        RestClient.resetClient();
                    }
                    else
                    {
                        Toast toast = Toast.makeText(context, "Enrollment Id does not exist", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                }
                else
                {
                    Toast toast = Toast.makeText(context, "Student not found", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }

            @Override
            public void onFailure(Call<SendInstitue> call, Throwable t)
            {
                Toast toast = Toast.makeText(context, "Enrollment id does not exist", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        });
    }


    /**
     * Opens the state picker with a "FeeStateSelect" marker and the institute type; the choice
     * comes back through onStateItemClicked.
     */
    public void showBottomSheetState(View view)
    {
        // make instance of modal bottom sheet

        SelectStateBottomSheetFragment bottomSheetDialogFragmentBottomSheetDialogFragment;
        bottomSheetDialogFragmentBottomSheetDialogFragment = SelectStateBottomSheetFragment.newInstance();
        Bundle bundle=new Bundle();
        bundle.putString("State","FeeStateSelect");
        bundle.putString("type",type);

        bottomSheetDialogFragmentBottomSheetDialogFragment.setArguments(bundle);
        bottomSheetDialogFragmentBottomSheetDialogFragment.show(getChildFragmentManager(),"SelectStateBottomSheetFragment");
    }

    public void showBottomSheetCity(View view)
    {
        // make instance of modal bottom sheet

        SelectCityBottomSheetFragment bottomSheetDialogFragmentBottomSheetDialogFragment =
                SelectCityBottomSheetFragment.newInstance();

        // Tags the sheet with "FeeCitySelect"; the picked area comes back through onCitySelected.
        Bundle bundle= new Bundle();
        bundle.putString("City","FeeCitySelect");
        // selectedStateId is the state picked in onStateItemClicked, or the one onResume restored
        // with its name.
        bundle.putInt("stateId", selectedStateId);

        bottomSheetDialogFragmentBottomSheetDialogFragment.setArguments(bundle);

        bottomSheetDialogFragmentBottomSheetDialogFragment.show(getChildFragmentManager(),"SelectCityBottomSheetFragment");
    }

    /**
     * Hides the soft keyboard using the window token of whichever view currently has focus; it
     * does nothing when no view is focused.
     */
    public  void hideKeyboard()
    {
        View view = getActivity().getCurrentFocus();
        if (view != null)
        {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null)
            {
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Stores the area name as well as showing it, so onResume can restore it after navigating
     * away.
     */
    @Override
    public void onCitySelected(String string)
    {
        tvSelectCity.setText(string);
        sharedPref.setSelectedCityName(string);
    }

    /**
     * Keeps the state id in the field for the next area sheet and in SharedPref so onResume can
     * restore both name and id.
     */
    @Override
    public void onStateItemClicked(String name, int stateId) {

        tvSelectState.setText(name);
        selectedStateId=stateId;
        sharedPref.setSelectedStateName(name);
        sharedPref.setSelectedStateId(stateId);
    }
}
