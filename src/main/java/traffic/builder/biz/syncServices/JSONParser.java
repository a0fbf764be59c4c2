package traffic.builder.biz.syncServices;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import traffic.builder.biz.smartpharmaguide.constant;

/**
 * Fetches a response over HTTP and returns it either as raw text or as a JSON array.
 */
public class JSONParser {

	// each instance keeps its own stream and parsed result
	InputStream is = null;
	JSONObject jObj = null;
	JSONArray jsonArr = null;
	String json = "";

	String content;

	/**
	 * Holds the body from the most recent request made through this instance. It stays null until
	 * a request has run.
	 */
	String getContent() {
		return content;
	}

	/**
	 * Sends `params` as a form body for POST or as a query string for GET, and returns the body as
	 * text. For any other method string, no request is sent and the read below throws.
	 */
	public String makeHttpRequestInString(String url, String method,
			List<NameValuePair> params) throws Exception {

		// Making HTTP request
		try {
			// check for request method
			if (method == "POST") {
				// request method is POST
				// defaultHttpClient
				DefaultHttpClient httpClient = new DefaultHttpClient();
				HttpPost httpPost = new HttpPost(url);
				httpPost.setEntity(new UrlEncodedFormEntity(params));
				HttpParams httpParameters = httpPost.getParams();
				// Set the timeout in milliseconds until a connection is
				// established.
				int timeoutConnection = 10000;
				// 10000 ms means a connection taking longer than 10 seconds ends in a timeout
				// exception.
				HttpConnectionParams.setConnectionTimeout(httpParameters,
						timeoutConnection);
				// Set the default socket timeout (SO_TIMEOUT)
				// in milliseconds which is the timeout for waiting for data.
				int timeoutSocket = 10000;
				HttpConnectionParams.setSoTimeout(httpParameters,
						timeoutSocket);

				// If there is no body, `getEntity()` returns null and `getContent()` throws
				// NullPointerException. That exception is not among those caught below.
				HttpResponse httpResponse = httpClient.execute(httpPost);
				// an error status fails as BasicResponseHandler fails it
				if (httpResponse.getStatusLine().getStatusCode() >= 300)
					throw new ClientProtocolException(httpResponse.getStatusLine().getReasonPhrase());
				HttpEntity httpEntity = httpResponse.getEntity();
				is = httpEntity.getContent();

			} else if (method == "GET") {
				DefaultHttpClient httpClient = new DefaultHttpClient();
				// The parameters are URL-encoded as UTF-8 and appended after "?". With an empty
				// list the URL ends in a bare "?".
				String paramString = URLEncodedUtils.format(params, "utf-8");
				url += "?" + paramString;
				HttpGet httpGet = new HttpGet(url);
				HttpParams httpParameters = httpGet.getParams();
				// Set the timeout in milliseconds until a connection is
				// established.
				int timeoutConnection = 10000;
				HttpConnectionParams.setConnectionTimeout(httpParameters,
						timeoutConnection);
				// Set the default socket timeout (SO_TIMEOUT)
				// in milliseconds which is the timeout for waiting for data.
				int timeoutSocket = 10000;
				HttpConnectionParams.setSoTimeout(httpParameters,
						timeoutSocket);

				HttpResponse httpResponse = httpClient.execute(httpGet);
				// an error status fails as BasicResponseHandler fails it
				if (httpResponse.getStatusLine().getStatusCode() >= 300)
					throw new ClientProtocolException(httpResponse.getStatusLine().getReasonPhrase());
				HttpEntity httpEntity = httpResponse.getEntity();
				is = httpEntity.getContent();
			}

		} catch (UnsupportedEncodingException e) {
			// Every mapped exception replaces the cause with a fixed message, so the original
			// stack trace is dropped.
			throw new Exception("Unsupported encoding error.");
		} catch (ClientProtocolException e) {
			throw new Exception("Client protocol error.");
		} catch (SocketTimeoutException e) {
			throw new Exception("Sorry, socket timeout.");
		} catch (ConnectTimeoutException e) {
			throw new Exception("Sorry, connection timeout.");
		} catch (IOException e) {
			throw new Exception("I/O error(May be server down).");
		}

		try {
			// The body is decoded as UTF-8. The buffer size of 8 only limits how much is read
			// per fill.
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					is, "UTF-8"), 8);
			StringBuilder sb = new StringBuilder();
			String line = null;

			while ((line = reader.readLine()) != null) {
				// `readLine` strips line endings, so each line gets "\n" back. The result always
				// ends in "\n" unless the body was empty.
				sb.append(line + "\n");
			}
			json = sb.toString();
			content = json;

		} catch (Exception e) {
			// Any read failure, including a null `is` when the method matched neither branch,
			// surfaces with only its message kept.
			throw new Exception(e.getMessage());
		} finally {
			if (is != null)
				is.close();
		}

		// return JSON String
		return json;

	}

	// function get json from url
	// by making HTTP POST or GET mehtod
	public JSONArray makeHttpRequest(String url, String method,
			List<NameValuePair> params) throws Exception {

		// Making HTTP request
		try {
			// check for request method
			if (method == "POST") {
				// request method is POST
				// defaultHttpClient
				DefaultHttpClient httpClient = new DefaultHttpClient();
				HttpPost httpPost = new HttpPost(url);
				httpPost.setEntity(new UrlEncodedFormEntity(params));
				HttpParams httpParameters = httpPost.getParams();
				// Set the timeout in milliseconds until a connection is
				// established.
				int timeoutConnection = 420000;
				// 420000 ms is 7 minutes for both connecting and waiting on data, far longer than
				// the 10-second limits GET uses.
				HttpConnectionParams.setConnectionTimeout(httpParameters,
						timeoutConnection);
				// Set the default socket timeout (SO_TIMEOUT)
				// in milliseconds which is the timeout for waiting for data.
				int timeoutSocket = 420000;
				HttpConnectionParams
						.setSoTimeout(httpParameters, timeoutSocket);
				// Creating a handler
				ResponseHandler<String> responseHandler = new BasicResponseHandler();
				// Creates a String with the response
				String jsonObj = httpClient.execute(httpPost, responseHandler);
				httpClient.getConnectionManager().shutdown();

				try {
					// Text that starts with '[' is an array; anything else is one object.
					if (jsonObj.trim().startsWith("["))
						return new JSONArray(jsonObj);
					else {
						// wrap a single object into an array
						JSONObject obj = new JSONObject(jsonObj);
						String objstr = obj.toString();
						// An object such as {"a":1} becomes the string [{"a":1}], so callers
						// always receive an array.
						jsonObj = "[".concat(objstr).concat("]");
						return new JSONArray(jsonObj);
					}
				} catch (JSONException e) {
					throw new Exception(e.getMessage());
				}
			} else if (method == "GET") {
				DefaultHttpClient httpClient = new DefaultHttpClient();
				String paramString = URLEncodedUtils.format(params, "utf-8");
				url += "?" + paramString;
				HttpGet httpGet = new HttpGet(url);
				HttpParams httpParameters = httpGet.getParams();
				// Set the timeout in milliseconds until a connection is
				// established.
				int timeoutConnection = 10000;
				HttpConnectionParams.setConnectionTimeout(httpParameters,
						timeoutConnection);
				// Set the default socket timeout (SO_TIMEOUT)
				// in milliseconds which is the timeout for waiting for data.
				int timeoutSocket = 10000;
				HttpConnectionParams.setSoTimeout(httpParameters,
						timeoutSocket);

				// The GET branch stores the body in `content`, which is parsed below.
				ResponseHandler<String> responseHandler = new BasicResponseHandler();
				String response = httpClient.execute(httpGet, responseHandler);
				httpClient.getConnectionManager().shutdown();
				content = response;
			}

		} catch (UnsupportedEncodingException e) {
			constant.debug3("Error! Unsupported encoding error\n"
					.concat(e.getMessage()));
			throw new Exception("Unsupported encoding error.");
		} catch (ClientProtocolException e) {
			constant.debug3("Error! Client protocol error.\n".concat(e.getMessage()));
			throw new Exception("Client protocol error.");
		} catch (SocketTimeoutException e) {
			constant.debug3("Error!Sorry, socket timeout \n".concat(e.getMessage()));
			throw new Exception("Sorry, socket timeout.");
		} catch (ConnectTimeoutException e) {
			constant.debug3("Error! Sorry, connection timeout.\n"
					.concat(e.getMessage()));
			throw new Exception("Sorry, connection timeout.");
		} catch (IOException e) {
			constant.debug3("Error! I/O error(May be server down).\n"
					.concat(e.getMessage()));
			throw new Exception("I/O error(May be server down).");
		}

		// try parse the string to an object
		try {
			// This parses the body just fetched: an array as it is, one object wrapped into an
			// array. Text that is neither rethrows JSONException with its message.
			json = content;
			if (json.trim().startsWith("["))
				jsonArr = new JSONArray(json);
			else {
				jObj = new JSONObject(json);
				jsonArr = new JSONArray().put(jObj);
			}
		} catch (JSONException e) {
			throw new Exception(e.getMessage());
		}

		// return JSON Array
		return jsonArr;

	}

}
