/*
 * Shows the about screen and routes its icon taps. Each public method taking a View is a click
 * handler. Two of them open a web page through the system, and three start another screen of the
 * app and then close this one. The menu is inflated from a resource, and its settings item is
 * consumed without any other action.
 */
package traffic.builder.biz.smartpharmaguide;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.us.smartpharmaguide.R;

public class AboutPharmaAssistActivity extends Activity 
{
	private Boolean isSecondScreen = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_pharma_assist);
		
		Button btn_pharma_url = (Button) findViewById(R.id.btn_pharma_url);
		Button btn_monograph = (Button) findViewById(R.id.btn_monograph);
		Button btn_brandsearch = (Button) findViewById(R.id.btn_brandsearch);
		Button btn_news = (Button) findViewById(R.id.btn_news);
		Button btn_about = (Button) findViewById(R.id.btn_about);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.about_pharma_assist, menu);
		return true;
	}

	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Handle action bar item clicks here.
		int id = item.getItemId();
		// The settings item is reported as handled and nothing else happens; every other item
		// falls through to the superclass.
		return id == R.id.action_settings ? true : super.onOptionsItemSelected(item);
	}
	
	public void IcnPharmassist(View view) 
	{
		// ACTION_VIEW with an http URI lets the system pick a browser; if no installed app can
		// handle it, startActivity throws ActivityNotFoundException.
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://vendor-site.example/"));
		startActivity(i);	

	}
	
	public void IcnPharmCovigilance(View view)
    {
		Intent pmccv = new Intent(Intent.ACTION_VIEW, Uri.parse("http://partner-site.example/"));
		startActivity(pmccv);
    }
	
	public void IcnMonograph(View view) 
	{
		Intent brand = new Intent(AboutPharmaAssistActivity.this, MonographActivity.class);
		isSecondScreen = true;
		startActivity(brand);
		// Finishing right after the launch takes this screen off the back stack, so Back from the
		// monograph screen does not return here.
		finish();
	}
	
	public void IcnBrandSearch(View view) 
	{
		Intent brand = new Intent(AboutPharmaAssistActivity.this, BrandSearchActivity.class);
		isSecondScreen = true;
		startActivity(brand);
		finish();
	}

	public void IcnNewsUpdates(View view) 
	{
		Intent o = new Intent(AboutPharmaAssistActivity.this, NewsUpdatesActivity.class);
		isSecondScreen = true;
		startActivity(o);
		finish();
	}
	
	/**
	 * Left empty. The matching handler on the brand search screen opens this activity, and here it
	 * would only reopen the current screen.
	 */
	public void IcnPharmaAssist(View view) 
	{
	}
}
