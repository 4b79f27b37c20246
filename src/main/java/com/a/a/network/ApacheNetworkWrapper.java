/*
 * Sends one HTTP GET or POST with Apache HttpClient and returns the response body as a string.
 * request picks the verb from the constructor's method, and execute builds the request, adds the
 * RequestHandler's params map as headers, applies NetworkWrapper.timeout, and reads the body,
 * unzipping it when the server reports gzip. The last HttpGet, HttpPost and client are kept in
 * fields so disconnect can abort them. A non-200 status or an I/O failure leaves execute as the
 * original checked exception.
 */
package com.a.a.network;

import android.app.Activity;

import com.qualeria.util.AppLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.AbstractHttpMessage;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.ByteArrayBuffer;

public class ApacheNetworkWrapper extends NetworkWrapper {
  /**
   * Set by the most recent execute call and read by disconnect; null until a request with that
   * verb has run.
   */
  private HttpGet           httpGet    = null;
  private HttpPost          httpPost   = null;
  private DefaultHttpClient httpClient = null;
  Activity                  activity;

  private RequestHandler    handler;

  /**
   * @param method 1：get 2：post
   */
  public ApacheNetworkWrapper(int method, Activity activity, RequestHandler handler) {
    super(method);
    this.activity = activity;
    this.handler = handler;
  }

  /**
   * Returns the body for method 1 (GET) or 2 (POST), and null for any other value without sending
   * anything. paramMap becomes the query string for GET and a UTF-8 form body for POST.
   */
  private String execute(int method, String url, HashMap paramMap) {
    try {
      String content = null;
      HttpResponse response = null;

      if (method == 1) {
        // get
        if (paramMap != null) {
          StringBuffer sbt = new StringBuffer();
          Set set = paramMap.keySet();

          // Keys are trimmed and values are URL-encoded as UTF-8, in map iteration order. For
          // example, {a=1, b=x y} gives "a=1&b=x+y".
          for (Object filedName : set) {
            String fieldName = ((String) filedName).trim();

            sbt.append(fieldName + "=" + URLEncoder.encode(String.valueOf((String) paramMap.get(fieldName)), HTTP.UTF_8) + "&");
          }

          // Drops the trailing '&'. An empty map leaves the builder empty, so the URL still gains
          // a bare '?'.
          if (sbt.length() != 0) {
            sbt.deleteCharAt(sbt.length() - 1);
          }

          String u = sbt.toString().trim();

          url += ("?" + u);
        }

        AppLog.logError("get url = " + url);
        httpGet = new HttpGet(url);
        addHeaders(httpGet, handler.getParams());

        // NetworkWrapper.timeout (30000 ms unless changed) bounds both connection setup and each
        // socket read.
        HttpParams httpParameters = new BasicHttpParams();

        HttpConnectionParams.setConnectionTimeout(httpParameters, timeout);
        HttpConnectionParams.setSoTimeout(httpParameters, timeout);
        httpClient = new DefaultHttpClient(httpParameters);

        response = httpClient.execute(httpGet);

        Header[] h = response.getAllHeaders();

        // For GET the response headers reach the handler whatever the status; the POST branch
        // passes them on only for a 200.
        handler.setResponseHeaders(h);
        AppLog.logError(response.getStatusLine().getStatusCode() + "");
        if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
          HttpEntity entity = response.getEntity();
          Header encoding = response.getFirstHeader("Content-Encoding");
          StringBuffer sb = new StringBuffer();

          // Only an exact, case-sensitive 'gzip' Content-Encoding is unzipped; any other body is
          // read as UTF-8 text.
          if (encoding != null && encoding.getValue().equals("gzip")) {
            sb.append(readGzip(entity.getContent()));
          } else {
            InputStream in = entity.getContent();
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, HTTP.UTF_8));
            String str = null;

            // readLine drops line terminators, so a multi-line body comes back as one joined
            // string.
            while ((str = reader.readLine()) != null) {
              sb.append(str);
            }
          }

          content = sb.toString();
        } else {
          // Any status other than 200 becomes an IOException, which NetworkTask turns into
          // ErrorInfo code 1.
          throw new IOException();
        }
      } else if (method == 2) {
        // post
        AppLog.logError("post url = " + url);
        httpPost = new HttpPost(url);
        addHeaders(httpPost, handler.getParams());

        if (paramMap != null) {
          List<NameValuePair> params = new ArrayList<NameValuePair>();
          String paramStr = "?";
          Set set = paramMap.keySet();

          for (Object filedName : set) {
            params.add(new BasicNameValuePair((String) filedName, (String) paramMap.get(filedName)));
            paramStr += ((String) filedName + "=" + (String) paramMap.get(filedName) + "&");
          }

          AppLog.logError("params = " + paramStr);
          httpPost.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
        }

        HttpParams httpParameters = new BasicHttpParams();

        HttpConnectionParams.setConnectionTimeout(httpParameters, timeout);
        HttpConnectionParams.setSoTimeout(httpParameters, timeout);
        httpClient = new DefaultHttpClient(httpParameters);

        response = httpClient.execute(httpPost);

        if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
          Header[] h = response.getAllHeaders();

          handler.setResponseHeaders(h);

          Header encoding = response.getFirstHeader("Content-Encoding");
          StringBuffer sb = new StringBuffer();
          HttpEntity entity = response.getEntity();

          if (encoding != null && encoding.getValue().equals("gzip")) {
            sb.append(readGzip(entity.getContent()));
          } else {
            InputStream in = entity.getContent();
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, HTTP.UTF_8));
            String str = null;

            while ((str = reader.readLine()) != null) {
              sb.append(str);
            }
          }

          content = sb.toString();
        } else {
          throw new IOException();
        }
      }

      return content;
    } catch (Throwable throwable) {
      // Rethrows the original throwable unchanged, so a checked IOException still reaches the
      // caller even though execute declares none. Writing 'throw' before the call lets the
      // compiler treat the statement as ending the method.
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Copies every entry of paramMap onto the message as a header with a trimmed name. paramMap must
   * not be null, because keySet is called on it directly.
   */
  private void addHeaders(AbstractHttpMessage abstractHttpMessage, Map paramMap) {
    Set set = paramMap.keySet();

    for (Object filedName : set) {
      String fieldName = ((String) filedName).trim();

      abstractHttpMessage.setHeader(fieldName, (String) paramMap.get(fieldName));
    }

    // addHeader runs after the loop and does not replace, so this entry sits beside any
    // accept-encoding header from the map.
    abstractHttpMessage.addHeader("accept-encoding", "gzip, deflate");
  }

  /**
   * Inflates a gzip stream in 4 KB chunks and decodes the whole buffer as UTF-8 at the end, so
   * multi-byte characters split across chunk edges stay intact. On IOException it prints the trace
   * and returns an empty string.
   */
  public String readGzip(InputStream in) {
    ByteArrayBuffer buff = new ByteArrayBuffer(1024 * 4);
    int len = 0;
    byte[] b = new byte[1024 * 4];

    try {
      GZIPInputStream gzip = new GZIPInputStream(in);

      do {
        len = gzip.read(b);
        if (len == -1) {
          break;
        }

        buff.append(b, 0, len);
      } while (true);

      byte[] bb = buff.toByteArray();

      return new String(bb, "utf-8");
    } catch (IOException e) {
      e.printStackTrace();
      return "";
    }
  }

  /**
   * Method 1 or 2 is passed through unchanged; any other value is sent as POST, so NetworkTask's
   * method 0 arrives here as a POST.
   */
  @Override
  public String request(String url, HashMap paramMap) {
    String content = null;

    switch (this.method) {
    case 1:
    case 2:
      content = execute(method, url, paramMap);
      break;

    default:
      content = execute(2, url, paramMap);
    }

    return content;
  }

  /**
   * Aborts whichever of the last GET and POST are still live, then shuts down the client's
   * connections. If no request has run, httpClient is null, and the resulting exception is caught
   * and logged like any other.
   */
  @Override
  public void disconnect() {
    try {
      if ((httpGet != null) && (!httpGet.isAborted())) {
        httpGet.abort();
      }

      if ((httpPost != null) && (!httpPost.isAborted())) {
        httpPost.abort();
      }

      httpClient.getConnectionManager().shutdown();
    } catch (Exception e) {
      AppLog.logError("Error -- > ApacheNetworkWrapper.disconnect : e = " + e.toString());
    }
  }

  // 受检异常不经包装直接抛出
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // T is inferred as RuntimeException at the call site, so no throws clause is needed; the cast
    // is erased, and the original throwable is thrown as is.
    throw (T) thrown;
  }
}
