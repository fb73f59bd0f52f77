package com.garnetor.petcare;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

/**
 * Names a new pet. The old pet is removed first, so only the new row is loaded from then on.
 */
public class createEntry extends Activity implements View.OnClickListener {

	EditText name;
	Button create;
	Database database = new Database(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.createentry);

		name = (EditText) findViewById(R.id.editTextName);
		create = (Button) findViewById(R.id.buttonCreate);
		create.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		database.open();
		database.deleteEntry();
		database.createEntry("cat", name.getText().toString());
		database.close();

		Intent intent = new Intent(this, Tutorial.class);
		startActivity(intent);
		finish();
	}
}
