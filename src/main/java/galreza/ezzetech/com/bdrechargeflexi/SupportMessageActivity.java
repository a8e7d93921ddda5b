/*
 * Shows the reply thread of one support ticket, received as a Bill under the "SPP" Intent extra,
 * and lets the user post a new reply. Messages come from a MessageLoader (id 0) whose request
 * onCreateLoader builds for the support_view endpoint from the saved user credentials and the
 * ticket's bill number. When results arrive, setReplies swaps in a new MessageListAdapter. The
 * send button calls sendReply once the input passes validation, and sendReply posts a
 * support_reply request through SendSupportTask. Both network paths check connectivity first and
 * show a toast when offline.
 */
package galreza.ezzetech.com.bdrechargeflexi;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.pnikosis.materialishprogress.ProgressWheel;

import adapters.MessageListAdapter;
import app.http.HttpRequest;
import app.http.NetworkUtil;
import app.ui.DomainPrefs;
import app.ui.FieldValidator;
import app.ui.FormValidator;
import app.ui.UserSession;
import com.app.dialog.DialogBuilder;
import loaders.MessageLoader;
import model.Bill;

import java.util.ArrayList;

public class SupportMessageActivity extends ActionBarActivity implements LoaderManager.LoaderCallbacks,SwipeRefreshLayout.OnRefreshListener,View.OnClickListener{
     private Bill ticket;
     private ArrayList replies = new ArrayList();
     private SwipeRefreshLayout refreshLayout;
     private Toolbar toolbar;
     private ProgressWheel progressWheel;
     private LinearLayout composeBar;
     private Button sendButton;
     EditText messageInput;
     private ListView listView;
     private String serverUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.support_message_layout);
        toolbar = (Toolbar)findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Required extra: the title is read from it at once, and its bill number identifies the
        // ticket in both requests.
        ticket = (Bill) getIntent().getSerializableExtra("SPP");
        getSupportActionBar().setTitle(ticket.getCustomer());

        if(DomainPrefs.getDomainName(this)!=null){
            serverUrl = DomainPrefs.getDomainName(this);
        }else {
            serverUrl = "http://topup.example" + getResources().getString(R.string.DOMAIN_REQ_URL);
        }

        progressWheel = (ProgressWheel)findViewById(R.id.progress_wheel);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.msgContainer);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.blue), getResources().getColor(R.color.green),
                getResources().getColor(R.color.orange), getResources().getColor(R.color.purple));
        refreshLayout.setOnRefreshListener(this);
        listView = (ListView)findViewById(R.id.lvMessages);
        composeBar = (LinearLayout)findViewById(R.id.llMsgCompose);
        messageInput = (EditText)findViewById(R.id.etMessage);
        sendButton = (Button)findViewById(R.id.btnSend);
        sendButton.setOnClickListener(this);

        loadMessages(false);
        this.messageInput.setOnEditorActionListener(
                new SupportEditorActionListener(this));

    }


    public void setReplies(Loader loader, ArrayList newReplies) {
        // Replaces the list only on a non-empty result, building a fresh adapter each time; a null
        // or empty result keeps the current messages, but both progress indicators are stopped
        // either way.
        if ((newReplies != null) && newReplies.size() > 0) {
            replies.clear();
            replies = newReplies;
            MessageListAdapter adapter = new MessageListAdapter(this, replies);
            listView.setAdapter(adapter);
        }
        refreshLayout.setRefreshing(false);
        progressWheel.setVisibility(View.GONE);
    }


    void loadMessages(boolean isRefresh){
        if(NetworkUtil.isConnected(this)){
            // Only the first load shows the progress wheel; a swipe refresh already shows the
            // SwipeRefreshLayout spinner.
            if(!isRefresh){
                progressWheel.setVisibility(View.VISIBLE);
            }
            // initLoader returns the existing loader 0 when there is one, so forceLoad reruns it
            // with its original request; onRefresh destroys it first so onCreateLoader builds a
            // new request.
            getSupportLoaderManager().initLoader(0, null, this).forceLoad();
        }else {
            Toast.makeText(this,"Internet connection is not available",Toast.LENGTH_SHORT).show();
        }
    }

    private boolean hasMessageText() {
        return FormValidator.isRequired(messageInput);
    }


    final void sendReply() {
        FieldValidator.hideKeyboard(messageInput,this);

        String requestUrl = serverUrl + "/support_reply";
        // creds[0] is sent as the user name and creds[1] as the password, the same order
        // onCreateLoader uses.
        String[] creds = UserSession.getUserCredentials(this);

        HttpRequest request = new HttpRequest();
        request.setUrl(requestUrl);
        request.setMethod("GET");

        request.addParam("user", creds[0]);
        request.addParam("pass", creds[1]);
        request.addParam("id", ticket.getBillNumber());
        request.addParam("reply", messageInput.getText().toString().trim());

        // The request is built before the connectivity check; when offline it is dropped and only
        // a toast is shown.
        if (NetworkUtil.isConnected(this)) {
            SendSupportTask task = new SendSupportTask(this, this,request);
            // The task takes no inputs here; the request reaches it through the constructor.
            task.execute(new Void[0]);
        }else {
            Toast.makeText(this, "No Internet connection available", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public Loader onCreateLoader(int i, Bundle bundle) {
        String requestUrl = serverUrl + "/support_view";
        String[] creds = UserSession.getUserCredentials(this);

        HttpRequest request = new HttpRequest();
        request.setUrl(requestUrl);
        request.setMethod("GET");

        request.addParam("user", creds[0]);
        request.addParam("pass", creds[1]);
        request.addParam("id", ticket.getBillNumber());


        return new MessageLoader(this,request);
    }

    @Override
    public void onLoadFinished(Loader mLoader, Object o) {
        setReplies(mLoader, (ArrayList) o);
    }

    @Override
    public void onLoaderReset(Loader mLoader) {

    }

    @Override
    public void onRefresh() {
        // Dropping the loader makes loadMessages create a new one with a freshly built request.
        getSupportLoaderManager().destroyLoader(0);
        loadMessages(true);
    }

    @Override
    public void onClick(View v) {
        // Sends only when FormValidator.isRequired accepts the input; otherwise the click does
        // nothing.
        if(hasMessageText()){
            sendReply();
        }

    }

    @Override
    protected void onDestroy() {
        getSupportLoaderManager().destroyLoader(0);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            finish();
            overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home){
            finish();
            overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onStart() {
        super.onStart();
        com.google.a.a.a.p.a((Context) this).a(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        com.google.a.a.a.p.a((Context) this).b(this);
    }

       /**
        * Builds a non-cancelable alert with the given title and text, whose OK button is handled
        * by SupportMessageDismissListener.
        */
       final void showAlert(Context context, String title, String content, boolean isErrorDialog)
    {
        DialogBuilder builder = new DialogBuilder(context);

        builder.setCancelable(false);

        builder.setTitle(title);
        builder.setMessage(content);
        builder.setPositiveButton("OK", new SupportMessageDismissListener(this));

        builder.create().show();

    }
}
