/*
 * Shows the cancellation policy by reading an HTML asset into a string and loading it into the
 * layout's WebView when the fragment's view is created. An IOException is only logged, and the
 * view is still returned with an empty WebView.
 */
package app.notification.policy;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.oblalia.fastpayaf.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class CancellationPolicyFragment extends Fragment {
	public WebView webView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_cancellation, container, false);
		webView = view.findViewById(R.id.text);
		String line;
	



		try {

			StringBuilder sb = new StringBuilder();

			InputStream inputStream = getActivity().getAssets().open("CancellationPolicyHTML");

			// Loading an object with file data
			BufferedReader bufferReader = new BufferedReader(new InputStreamReader(inputStream,"UTF-8"));

			// Reading data
			while ((line = bufferReader.readLine()) != null)
				sb.append(line);

			// Closing buffer reader
			bufferReader.close();



			Log.d("HTML",sb.toString());
			final WebSettings webSettings = webView.getSettings();
			webSettings.setJavaScriptEnabled(true);
			// The HTML is loaded as data with UTF-8 encoding, the same encoding used to decode the
			// asset above.
			webView.loadDataWithBaseURL("", sb.toString(), "text/html", "UTF-8", "");
		} catch (IOException e) {
			e.printStackTrace();
		}


		return view;
	}
}
