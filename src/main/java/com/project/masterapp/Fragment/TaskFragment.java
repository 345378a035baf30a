/*
 * Lists the user's tasks in a two-column grid fetched from the task list endpoint, each card
 * showing the task id on one of six rotating colours. onCreateView only inflates the layout.
 * onViewCreated sets up the session, starts the fetch and configures the recycler. A "true" status
 * replaces the list and attaches a new adapter. Tapping a card opens the task details screen for
 * result code 101, and an OK result triggers a fresh fetch so completion states are reloaded.
 */
package com.project.masterapp.Fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.lemon.coin.money.lemon.R;
import com.project.masterapp.Activity.TaskDetailsAactivity;
import com.project.masterapp.Utill.AdHelper;
import com.project.masterapp.Utill.AppLogger;
import com.project.masterapp.Utill.AppUtils;
import com.project.masterapp.Utill.InitAPI;
import com.project.masterapp.Utill.SessionManager;
import com.project.masterapp.Utill.VolleySingleton;
import com.project.masterapp.model.TaskModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaskFragment extends Fragment  {

    /**
     * Replaced by a new list on each successful fetch. The adapter receives that list, so the
     * fragment and the adapter share it until the next fetch.
     */
    ArrayList<TaskModel> tasks;
    TaskAdapter adapter;
    Context context;

    SessionManager session;
    Dialog progressDialog;


    RecyclerView recyclerView;

    static {
        // Loads the library behind Task1JNI() once per class load, before getParams() can call it.
        System.loadLibrary("native-lib");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.taskfragment, container, false);

        // Without this flag the menu callbacks below are not called for this fragment.
        setHasOptionsMenu(true);

        return view;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // The host menu must contain action_settings, because the item is used without a null
        // check.
        MenuItem item = menu.findItem(R.id.action_settings);
        item.setVisible(false);

        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onViewCreated(View view1, Bundle savedInstanceState) {

        super.onViewCreated(view1, savedInstanceState);

        context = getContext();
        session = new SessionManager(context);

        tasks = new ArrayList<>();

        // The fetch starts before recyclerView is looked up. Volley delivers the reply on the main
        // thread only after this method returns, so the view exists by the time the adapter is
        // attached.
        loadTasks();

        recyclerView = view1.findViewById(R.id.recycler_view);
        AdHelper.showBannerAds(context,(LinearLayout)view1.findViewById(R.id.linear_banner),"7");

        // The grid has two columns. Card colours follow adapter position, not the column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context,2);

        recyclerView.setLayoutManager(gridLayoutManager);

    }

    /**
     * Posts the user id and app id, keyed by the first two entries of the native "Info1" array.
     * When the status is "true", ignoring case, it rebuilds the grid from the "data" array.
     */
    private void loadTasks() {

        if (AppUtils.isNetworkAvailable(context)) {

            progressDialog = AppUtils.showProgressDialog(context);
            StringRequest stringRequest = new StringRequest(Request.Method.POST, InitAPI.taskListUrl, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    AppLogger.log("task_activity", response);
                    AppUtils.dismissDialog(progressDialog);

                    if (response == null || response =="")return;


                    try {

                        JSONObject jsonObject = new JSONObject(response);
                        String status = jsonObject.getString("status");
                        String message = jsonObject.getString("message");

                        // Only "true" rebuilds the list. "false" and any other status leave the
                        // current adapter and its list as they are.
                        if(status.equalsIgnoreCase("true")){

                            JSONArray data = jsonObject.getJSONArray("data");
                            tasks = new ArrayList<>();
                            // Each entry needs id, name and a boolean completed. A missing or
                            // mistyped field throws at that entry, the catch skips the adapter
                            // update, and the grid keeps showing the previous list.
                            for (int i=0; i<data.length();i++){

                                JSONObject taskObj = data.getJSONObject(i);
                                TaskModel model = new TaskModel();
                                model.setId(taskObj.getString("id"));
                                model.setName(taskObj.getString("name"));
                                model.setCompleted(taskObj.getBoolean("completed"));

                                tasks.add(model);

                            }

                            if(tasks != null){
                                // A new adapter is attached on each successful fetch, so the whole
                                // grid redraws, for example after returning from a completed task.
                                adapter = new TaskAdapter(context,tasks);
                                recyclerView.setAdapter(adapter);
                            }

                        }else if(status.equalsIgnoreCase("false")){
                            return;
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {

                    // Errors only close the dialog and log. The grid keeps whatever it showed
                    // before.
                    AppUtils.dismissDialog(progressDialog);
                   AppLogger.log("VolleyError123", volleyError + "");
                }
            }) {

                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> params = new HashMap<>();
                    params.put("Xfirefoken", session.getToken());
                    return params;
                }

                @Override
                protected Map<String, String> getParams() {

                    Map<String, String> params = new HashMap<>();

                    try {
                        // Parameter keys are supplied by the native library
                        JSONObject mainJSons = new JSONObject(Task1JNI());
                        // Entry 0 keys the user id and entry 1 the app id, the reverse of the
                        // order used by the wallet requests.
                        JSONArray mainJSonArr = mainJSons.getJSONArray("Info1");
                        String param1 = mainJSonArr.get(0).toString();
                        String param2 = mainJSonArr.get(1).toString();

                    params.put(param1,session.getUserId());
                    params.put(param2,InitAPI.appId);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    return params;
                }
            };

            VolleySingleton.getInstance(context).addToRequestQueue(stringRequest, "AsyncCallShowAppList");

        } else {
            AppUtils.dismissDialog(progressDialog);
            AppUtils.showToast("Please check your internet connection");
        }

    }

    @Override
    public void onDestroy() {
        // Reports under the same key "7" as the banner shown in onViewCreated, before the
        // superclass runs.
        AdHelper.reportFacebookClick(context, "7");
        super.onDestroy();
    }

    /**
     * An inner class, so it can call the fragment's getResources and startActivityForResult. It
     * reads the list it was constructed with directly.
     */
    public class TaskAdapter extends RecyclerView.Adapter<TaskAdapter.TaskViewHolder> {

        public Context context;
        ArrayList<TaskModel> tasks;

        public TaskAdapter(Context context,ArrayList<TaskModel> tasks){

            this.tasks = tasks;
            this.context = context;
        }

        @Override
        public TaskViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.get_tast_datalist,parent,false);
            return new TaskViewHolder(view);
        }

        @Override
        public void onBindViewHolder(TaskViewHolder holder, final int position) {

            // The position is captured at bind time. A recycled holder is rebound with a fresh
            // listener, and the list only changes through a new adapter, so the captured position
            // stays valid.
            holder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    openTaskDetails(position);

                }
            });

            // The card shows the task's id string, not its name.
            holder.positionText.setText(tasks.get(position).getId());


            // Cards cycle through six background colours
            int cardColor = position % 6;

            // For example, position 7 gives 7 % 6 = 1, so the eighth card uses s2, the same colour
            // as the second.
            if (cardColor == 0) {
                holder.cardView.setCardBackgroundColor( getResources().getColor(R.color.s1));
            } else if (cardColor == 1) {
                holder.cardView.setCardBackgroundColor(getResources().getColor(R.color.s2));
            } else if (cardColor == 2) {
                holder.cardView.setCardBackgroundColor(getResources().getColor(R.color.s3));
            } else if (cardColor == 3) {
                holder.cardView.setCardBackgroundColor(getResources().getColor(R.color.s4));
            } else if (cardColor == 4) {
                holder.cardView.setCardBackgroundColor(getResources().getColor(R.color.s5));
            } else if (cardColor == 5) {
                holder.cardView.setCardBackgroundColor(getResources().getColor(R.color.s6));
            }



        }

        /**
         * Passes the task id and its completion flag. Because this is the fragment's
         * startActivityForResult, the result comes back to this fragment's onActivityResult, which
         * checks request code 101.
         */
        private void openTaskDetails(int position) {

            Intent detailActivity = new Intent(context,TaskDetailsAactivity.class);
            detailActivity.putExtra("task_id", tasks.get(position).getId());
            detailActivity.putExtra("isCompleted", tasks.get(position).isCompleted());
            startActivityForResult(detailActivity,101);

        }

        @Override
        public int getItemCount() {

            return tasks.size();
        }

        public class TaskViewHolder extends RecyclerView.ViewHolder{

            CardView cardView;
            TextView positionText;

            public TaskViewHolder(View itemView) {
                super(itemView);

                cardView = itemView.findViewById(R.id.card_task);
                positionText = itemView.findViewById(R.id.tv_task_pos);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        AppLogger.log("TaskFragment : "," request Code : "+requestCode +" result code : "+resultCode);

        // Only request 101 with RESULT_OK reloads the list. A cancelled or unrelated result is
        // only logged.
        if(requestCode == 101 && resultCode == Activity.RESULT_OK){

            AppLogger.log("TaskFragment : ",""+data);

            loadTasks();
        }

    }

    /**
     * The returned string must parse as a JSON object with an "Info1" array of at least two
     * entries, used as the form keys in loadTasks.
     */
    public native String Task1JNI();
}
