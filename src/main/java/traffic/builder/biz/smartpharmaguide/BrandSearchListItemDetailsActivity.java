/*
 * Shows one product from the shared search results and lets the user step through them. onCreate
 * takes the list from AppController.searchResults and the start index from the "position" extra.
 * openPositionAt is the single place that moves current_position: it fills the fields and saves a
 * stats record whose keyword follows the search category. Tapping the contents text looks up a
 * monograph for the generic name and opens it, or shows an alert when there is none. The two share
 * controls send the product as plain text.
 */
package traffic.builder.biz.smartpharmaguide;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.us.smartpharmaguide.R;

import java.sql.SQLException;
import java.util.ArrayList;

import traffic.builder.biz.sqlite.Db_helper;
import traffic.builder.biz.syncServices.Monogrophs;
import traffic.builder.biz.syncServices.Products;

public class BrandSearchListItemDetailsActivity extends Activity {

	TextView itmName;
	TextView itmCompany;
	TextView itmPackageSize;
	TextView itmCategory;
	TextView itmContents;
	TextView itmTradePrice;
	TextView itmRetailPrice;
	/**
	 * This is the index into productList. It is set to the start position in onCreate and then
	 * changed only by openPositionAt.
	 */
	Integer current_position;
	/**
	 * Opened in onCreate. openPositionAt writes a stats record through it and then closes it.
	 */
	Db_helper PharmaDB;
	Products p;
	String keyword;
	String option;
	/**
	 * Arrives as a String extra and is parsed with Integer.valueOf before the first display.
	 */
	String position;

	int record_id;
	
	private ArrayList<Products> productList;
	/**
	 * Holds the list size, which bounds the forward and last-record buttons.
	 */
	Integer total_records; 
	
	Bundle bundle;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.details_product);

		ImageView BackButton = (ImageView) findViewById(R.id.btnBack2);
		TextView BackButtonTxt = (TextView) findViewById(R.id.btnBackTxt2);
		
		productList = new ArrayList<Products>();
		
		bundle = getIntent().getExtras();
		position = bundle.getString("position");
		
		
		// The search category picks which product field becomes the stats keyword in
		// openPositionAt.
		option = AppController.searchCategory; 
        
        PharmaDB = new Db_helper(getBaseContext());
        
        try{
        	PharmaDB.open();
        	productList.clear();
        	// productList now points to the same list object as AppController.searchResults, and
        	// the ArrayList made above is dropped.
        	productList = AppController.searchResults;
        }catch(SQLException e){
        	// On failure productList is still the empty new list, so total_records becomes 0.
        	productList.clear();
        	constant.debug3(""+e);
        }
        
        // For a list this equals its size.
        total_records = productList.toArray().length;
        
		itmName = (TextView) findViewById(R.id.itmName);
		itmCompany = (TextView) findViewById(R.id.itmCompany);
		itmPackageSize = (TextView) findViewById(R.id.itmPackageSize);
		itmCategory = (TextView) findViewById(R.id.itmCategory);
		itmContents = (TextView) findViewById(R.id.itmContents);
		itmTradePrice = (TextView) findViewById(R.id.itmTradePrice);
		itmRetailPrice = (TextView) findViewById(R.id.itmRetailPrice);

		ImageView sharebtn = (ImageView) findViewById(R.id.share_button_2);
		TextView sharebtntxt = (TextView) findViewById(R.id.share_button_txt2);
		
		
		itmContents.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
		    	
		    	// The contents tap acts on the product currently shown.
		    	p = productList.get(current_position);
		    	
		    	ArrayList<Monogrophs> m = new ArrayList<Monogrophs>();
		    	Db_helper db = new Db_helper(v.getContext().getApplicationContext());
		        try{
		        	db.open();
		        	// Monographs are matched by the product's generic name, and only the first
		        	// match's Id is passed on as "id".
		        	m = db.getMonographRecords(p.Generic);
		        }catch(SQLException e){
		        	constant.debug3(e.getMessage());
		        }
		         
		    	if(m.size() > 0){
		    		Intent intent = new Intent(v.getContext().getApplicationContext(), MonographResultsActivity.class);
		    		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		    		Integer monoID = m.get(0).Id;
		    		intent.putExtra("id", monoID);
		    		startActivity(intent);
		    	}else{
		    		new AlertDialog.Builder(v.getContext(), AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
		    	    .setTitle("Error:")
		    	    .setMessage( p.Generic + " Not found.")
		    	    .setIcon(android.R.drawable.ic_dialog_alert)
		    	    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
		    	        public void onClick(DialogInterface dialog, int which) { 
		    	 
		    	        }
		    	     })
		    	    .show().setCanceledOnTouchOutside(false);
		    	}
		    }
		});

		
		sharebtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				
				// Both share controls build the same text from the shown product and differ only
				// in the final line.
				p = productList.get(current_position);
				
				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				sendIntent.putExtra(Intent.EXTRA_TEXT,"Brand: "+p.brands+"\n"
						+"Company: "+p.Company+"\n"
						+"Pack Size: "+p.PackSize+"\n"
						+"Therapeutic Category: "+p.CategoryName+"\n"
						+"Contents: "+p.Generic+"\n"
						+"Trade Price: "+p.Tp+"\n"
				        +"Retail Price: "+p.Rp+"\n\n"
				        +"Powered by: Acme Apps");
				sendIntent.setType("text/plain");
				startActivity(sendIntent);
			}
		});
		
		sharebtntxt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				
				p = productList.get(current_position);
				
				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				sendIntent.putExtra(Intent.EXTRA_TEXT,"Brand: "+p.brands+"\n"
						+"Company: "+p.Company+"\n"
						+"Pack Size: "+p.PackSize+"\n"
						+"Therapeutic Category: "+p.CategoryName+"\n"
						+"Contents: "+p.Generic+"\n"
						+"Trade Price: "+p.Tp+"\n"
				        +"Retail Price: "+p.Rp+"\n\n"
				        +"Powered by: Sample Drug Guide - Example Pharma");
				sendIntent.setType("text/plain");
				startActivity(sendIntent);
			}
		});
		
		// This must be set before any click can arrive, because every click handler indexes
		// productList with current_position.
		current_position = Integer.valueOf(position);
		
		openPositionAt(current_position);
		
		BackButton.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
		    	finish();
		    }
		});
		
		BackButtonTxt.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
		    	finish();
		    }
		});

		Button buttonFirstRecord = (Button) findViewById(R.id.buttonFirstRecord);
		buttonFirstRecord.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
		    	
		        // With an empty list, get(0) throws as well.
		        openPositionAt(0);
		    }
		});

		Button buttonLastRecord = (Button) findViewById(R.id.buttonlastRecord);
		buttonLastRecord.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
		    	
		        // An empty list gives total_records - 1 = -1, and productList.get throws.
		        openPositionAt((total_records - 1));
		    }
		});

		Button buttonForward = (Button) findViewById(R.id.buttonForward);
		buttonForward.setOnClickListener(new View.OnClickListener() {

		    @Override
		    public void onClick(View v) {
		    	
		        // For example, with 5 records and position 4, 5 < 5 is false, so the last record
		        // stays.
		        if(current_position + 1 < total_records){
		        	
		        	openPositionAt((current_position + 1));
		        }
		    }
		});

		Button buttonBackWard = (Button) findViewById(R.id.buttonBackWard);
		buttonBackWard.setOnClickListener(new View.OnClickListener() {

		    @Override
		    public void onClick(View v) {
		    	
		        // Stops at index 0, so the position never goes negative.
		        if(current_position > 0 ){
		        	openPositionAt((current_position - 1));

		        }   
		    }
		});
	} 
	
	/**
	 * current_position is set first so the click handlers always see the record on screen. The
	 * Generic field is underlined and colored blue so it looks like a link.
	 */
	private void openPositionAt(Integer new_position) {
		current_position = new_position;
		p = productList.get(new_position);	

		itmName.setText(p.brands);
		itmCompany.setText(p.Company);
		itmPackageSize.setText(p.PackSize);
		itmCategory.setText(p.CategoryName);			
		itmContents.setPaintFlags(itmContents.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		itmContents.setTextColor(Color.parseColor("#0000EE"));
		itmContents.setText(p.Generic);
		itmTradePrice.setText(p.Tp);
		itmRetailPrice.setText(p.Rp);
		
		// A switch on a String throws NullPointerException if option is null. Each case must match
		// the category text exactly, including "Therapetic Group". Any other value falls back to
		// the brand name.
		switch(option){
    	  case "Brand":
    		  keyword = p.brands;
    		  break;
    	  case "Company":
    		  keyword = p.Company;
    		  break;
    	  case "Therapetic Group":
    		  keyword = p.CategoryName;
    		  break;
    	  case "Generic":
    		  keyword = p.Generic;
    		  break;
    	  default:
    		  keyword = p.brands;
		}
		// A failed stats write is logged through constant.debug3 and does not stop the display.
		try {
            /**
			 * Records a view of this product in the stats table.
			*/
			PharmaDB.saveStatsRecord(p.id, AppController.nowAsStringDate, keyword, option);
		} catch (Exception ex) {
			constant.debug3(ex + "");
		}
		PharmaDB.close();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.brand_search_list_item_details, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
