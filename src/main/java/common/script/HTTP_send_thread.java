/*
 * Sends one form-encoded POST on its own thread: the constructor stores a URL and a map of
 * numbered key/value entries, and run calls makePostRequest, which builds the form body, executes
 * the request, logs the response and shuts the client down. Failures are printed rather than
 * rethrown.
 */
package common.script;

import android.util.Log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class HTTP_send_thread extends Thread{
    String url;
    HashMap<String, String> posts;
    
	/**
	 * The map is kept by reference, so changes made to it before the loop runs are seen by the
	 * request.
	 */
	public HTTP_send_thread(String in_url, HashMap<String, String> in_posts)
	{
		super();
		this.url = in_url;
		this.posts = in_posts;
	}
	
	@Override
	public void run() {
		makePostRequest();
	}
    
    
    public void makePostRequest() {
        HttpClient httpClient = new DefaultHttpClient();

        HttpPost httpPost = new HttpPost(this.url);


        //Post Data: pairs are stored as "key<i>" / "val<i>" entries
        List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>(posts.size());
        // Entries must be numbered from 0 with no gaps: a map holding key0, val0, key1 and val1
        // (size 4) gives i = 0 and 1, which adds two pairs. An odd size drops the last unpaired
        // entry, and a missing index yields a null name or value.
        for ( int i = 0 ; i < posts.size()/2; i++){
            nameValuePair.add(new BasicNameValuePair(posts.get("key"+Integer.toString(i)), posts.get("val"+Integer.toString(i))));
        }
        
		try {
        // If encoding fails, the entity stays unset and the POST is still sent without a body.
        httpPost.setEntity(new UrlEncodedFormEntity(nameValuePair));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}

        //Making POST request
        try {
            // Any HTTP status, including error codes, returns normally here; only transport or
            // protocol failures reach the catch blocks.
            HttpResponse response = httpClient.execute(httpPost);
            // write response to log
            Log.d("Http Post Response:", response.toString());

        } catch (ClientProtocolException e) {

            // Log exception
            e.printStackTrace();

        } catch (IOException e) {

            // Log exception
            e.printStackTrace();
        }
        // Releases the connection on success and on failure alike.
        httpClient.getConnectionManager().shutdown();

    }
}
