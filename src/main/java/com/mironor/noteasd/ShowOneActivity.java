/*
 * Shows one note passed in through intent extras and lets the user save edits, clear the fields,
 * delete the note after a confirmation, or go back. The note id from the extras is the key for
 * both the update and the delete on my_note. The database is opened on the first click and closed
 * in onDestroy only if it was opened.
 */
package com.mironor.noteasd;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.mironor.sqlitehelper.MyLiteHelper;

public class ShowOneActivity extends Activity implements View.OnClickListener {
    private EditText  edt_tit,edt_cont;
    private ImageButton  imgbut1,imgbut2,imgbut3, but;
    private TextView tview ;
    private int id;
    private SQLiteDatabase db ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_one);
		//必须放在setContentView(R.layout.activity_show_one);之后；
		edt_tit=(EditText)findViewById(R.id.w_tit_1);
		edt_cont=(EditText)findViewById(R.id.w_cont_1);
		imgbut1=(ImageButton)findViewById(R.id.imgbut1_1);
		imgbut2=(ImageButton)findViewById(R.id.imgbut2_1);
		imgbut3=(ImageButton)findViewById(R.id.imgbut3_1);
		tview= (TextView)findViewById(R.id.titview_1);
	    but= (ImageButton)findViewById(R.id.houtui_1);
		Intent intent=getIntent();
	    // Defaults to 1 when the extra is absent, so save or delete would then act on note 1.
	    id=intent.getIntExtra("com.mironor.note.id", 1);//笔记id，保存和删除时用
		
		String tit=intent.getStringExtra("com.mironor.note.tit");//已点击的笔记标题
		String cont=intent.getStringExtra("com.mironor.note.cont");//已点击的笔记内容
		String datetime=intent.getStringExtra("com.mironor.note.datetime");//笔记日期
		tview.setText("记录日期为："+datetime);  //把日期显示到屏幕中
    	// Concatenating with "" makes a missing extra show as the text null.
    	edt_tit.setText(tit+"");
    	edt_cont.setText(cont+"");  //以上两条为显示数据
		imgbut1.setOnClickListener(this);
		imgbut2.setOnClickListener(this);
		imgbut3.setOnClickListener(this);
		but.setOnClickListener(this);
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.show_one, menu);
		return true;
	}

	@Override
	public void onClick(View v) {
		// Opens the database at the first click, including back and clear; onDestroy closes it.
		if (db == null) {
			db = new MyLiteHelper(this).getWritableDatabase();
		}
		switch(v.getId()){
		case R.id.imgbut1_1: 
			// 点击保存时执行的语句；
			String title = edt_tit.getText().toString().trim();
			String content = edt_cont.getText().toString().trim();
			String sql = "update my_note set title=?,content=? where id=?";
			// The placeholders bind the values, so quotes inside title or content need no
			// escaping.
			db.execSQL(sql, new Object[] { title, content, String.valueOf(id) });
			Toast.makeText(this, "保存成功..", Toast.LENGTH_LONG).show();
			finish();
			break;
		case R.id.houtui_1:
			finish();
			break;
		case R.id.imgbut2_1:
			// Only the fields are emptied; nothing is written until save is pressed.
			edt_tit.setText("");
		    edt_cont.setText("");
			break;
		case R.id.imgbut3_1:
			//实例化一个AlertDialog.Builder来显示提示对话框；
			//Builder(this)关联  setIcon()设置icon  setTitle()设置标题
			AlertDialog.Builder builder2 =new AlertDialog.Builder(this);
			builder2.setTitle("删除");//设置标题
			builder2.setIcon(R.drawable.t_sc);//设置图标
			builder2.setMessage("是否删除");//设置内容信息
			// The row is deleted only when ok is pressed, and db is already open because onClick
			// opened it before the switch.
			builder2.setPositiveButton("ok", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					//删除
	                   String sql1 = "delete from my_note where id="+id;
	                      db.execSQL(sql1);
	                   Toast.makeText(ShowOneActivity.this,
					"删除成功", Toast.LENGTH_LONG).show();	
	                   // Leaves the screen so the deleted note is no longer shown.
	                   finish();
				}});
			// setPositiveButton()为提示对话框增加确定按钮，内部类为响应的点击事件
			builder2.setNegativeButton("否",null);//null表示什么也不做；
			//为AlertDialog.Builder最后使用create()方法将对话框创建出来，最后用show()方法显示出来！
			builder2.create().show();
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// db is still null if no button was ever pressed.
		if (db != null) {
			db.close();
		}
		super.onDestroy();
	}
}
