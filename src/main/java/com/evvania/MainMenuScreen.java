/*
 * Runs a full-screen light: after a logo splash it fills the canvas with a colour or a timed
 * pattern, and a tap opens a menu over it. In the menu, two sliders set the hue and the alpha. A
 * scrollable list in the lower half picks the effect (m_nFather) and its speed (m_nChild), and one
 * of its rows toggles the camera torch. The touch handlers and onSingleTapUp change shared fields
 * such as m_fHSV, m_nAlpha, m_fScrY and m_bChildOpen, and paint reads them on each frame; drawList
 * in turn stores m_nChildH and m_nListHeight, which the tap and scroll code use for hit tests and
 * limits. Slider values and the chosen effect are written to the Flag_t table, loadRes reads saved
 * values back from Setting and opens the camera, and releaseRes releases it.
 */
package com.evvania;

import android.app.AlertDialog;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.utils.Const;
import com.utils.Pub;
import com.utils.Setting;

import java.util.Locale;

public class MainMenuScreen extends AppScreen {
	static final public int STATUS_LOADING = 0;
	static final public int STATUS_CAMEING = 1;
	static final public int STATUS_SETTINGS = 2;
	static final public int STATUS_HELP = 3;
	static final public int STATUS_ABOUT = 4;
	static final public int STATUS_QUIT = 5;
	
	static final public int STATUS_MENU = 7;
	static final public int STATUS_ANIMATION = 8;
	
	/**
	 * Effect indices: m_nFather holds one, drawColor switches on it, and m_sFString has one list
	 * row per index, though a tap on row 1 toggles the torch instead of choosing it.
	 */
	static final public int TYPE_NORMAL=0;
	static final public int TYPE_SOS_FLASH=1;
	static final public int TYPE_POLICE=2;
	static final public int TYPE_STROBE=3;
	static final public int TYPE_CAUTION_FLARE=4;
	static final public int TYPE_TRAFFIC_LIGHT=5;
	static final public int TYPE_RANDOM=6;
	static final public int TYPE_TRIPPIN=7;
	private Bitmap m_bButton,m_bPalette,m_bArrowDown,m_bArrowUp,m_blogo2;
	private float m_fButtonX1=40,m_fButtonX2=40;
	private boolean m_bButton1=false, m_bButton2=false;
	/**
	 * These Rects hold left, top, width and height in their left, top, right and bottom fields,
	 * since every use adds right to left for the far edge. The defaults apply to all screen sizes
	 * except the two that loadRes overrides.
	 */
	private Rect m_rB1 =new Rect(50,60,390,50);
	private Rect m_rB2 =new Rect(50,145,390,50);
	private Rect m_rBType=new Rect(30,220,210,70);
	private Rect m_rBHelp=new Rect(240,220,95,70);
	private Rect m_rBAbout=new Rect(335,220,110,70);

	private String[] m_sFString;
	/**
	 * Speed labels for each effect row, indexed like m_sFString. Only rows 2-5, whose effects use
	 * the speed in drawColor, have entries, so the other rows open no sub-rows.
	 */
	private String[][] m_sCString;
	private int m_nAlpha=0;
	/**
	 * Hue, saturation and value for Color.HSVToColor. Only the hue changes: the top slider,
	 * loadRes and TYPE_RANDOM set it.
	 */
	private float m_fHSV[]={0,1,1};
	private int m_nFather=0,m_nChild=0;
	private boolean m_bChildOpen=false,m_bMenuSwitch=false;
	/**
	 * List geometry scaled from an 800-pixel-high reference: a parent row is 100/800 of the
	 * height, a speed row 70/800, and the list starts at mid-screen.
	 */
	private int m_nListx=0, m_nListy= (int) (Const.HEIGHT*0.5),m_nListfw=Const.WIDTH,m_nListfh=Const.HEIGHT*100/800, m_nListw=Const.WIDTH,m_nListh=Const.HEIGHT*70/800;
	/**
	 * Scroll offset of the list, zero or negative; more negative moves the rows up.
	 */
	private float m_fScrY=0;
	private boolean m_bListMove=false;
	private float m_fLocX=0,m_fLocY=0;
	/**
	 * drawList fills m_nChildH and m_nListHeight on each frame it draws the list, and the tap and
	 * scroll code read them; m_nTmpChildH is drawList's running offset.
	 */
	private int m_nTmpChildH=0,m_nChildH=0,m_nListHeight=0;
	private float m_fTime=0;
	private boolean m_bFlash=false;

	/**
	 * Text sizes scaled the same way; for example, 30/800 of a 480-pixel height is 18.
	 */
	private int m_nText1=Const.HEIGHT*20/800;
	private int m_nText2=Const.HEIGHT*30/800;
	private int m_nText3=Const.HEIGHT*35/800;
	private int m_nText4=Const.HEIGHT*50/800;

	Camera mCamera;

	Camera.Parameters mParameters;

	@Override
	void loadRes() {
		// Fixed button layouts for two small screen sizes.
		if (Const.WIDTH==320&&Const.HEIGHT==480) {
			m_rB1 =new Rect(28,48,280,35);
			m_rB2 =new Rect(28,105,280,35);

			m_rBType=new Rect(25,152,140,60);
			m_rBHelp=new Rect(165,152,65,60);
			m_rBAbout=new Rect(230,152,75,60);
		}	
		if (Const.WIDTH==240&&Const.HEIGHT==320) {
			m_rB1 =new Rect(17,30,208,25);
			m_rB2 =new Rect(17,70,208,25);

			m_rBType=new Rect(15,110,105,35);
			m_rBHelp=new Rect(120,110,48,35);
			m_rBAbout=new Rect(168,110,60,35);
		}	

		// Bitmaps are decoded only while their field is null, so a second loadRes keeps them; the
		// strings are rebuilt on every call.
		if (m_blogo2==null){
			Configuration conf = Const.RES.getConfiguration();
			if(conf.locale.equals(Locale.FRANCE)){
				m_blogo2=BitmapFactory.decodeResource(Const.RES,R.drawable.logo2_fr);
			}else{
				m_blogo2=BitmapFactory.decodeResource(Const.RES,R.drawable.logo2_en);
			}
		}
		if (m_bButton==null) {
			m_bButton=BitmapFactory.decodeResource(Const.RES,R.drawable.button);
		}
		if (m_bPalette==null) {
			m_bPalette=BitmapFactory.decodeResource(Const.RES,R.drawable.palette);
		}
		if (m_bArrowDown==null) {
			m_bArrowDown=BitmapFactory.decodeResource(Const.RES,R.drawable.arrow_down);
		}	
		if (m_bArrowUp==null) {
			m_bArrowUp=BitmapFactory.decodeResource(Const.RES,R.drawable.arrow_up);
		}	
		m_sFString=new String[]{m_cContext.getResources().getString(R.string.type_1),
								m_cContext.getResources().getString(R.string.type_8),
								m_cContext.getResources().getString(R.string.type_3),
								m_cContext.getResources().getString(R.string.type_4),
								m_cContext.getResources().getString(R.string.type_5),
								m_cContext.getResources().getString(R.string.type_6),
								m_cContext.getResources().getString(R.string.type_7),
								m_cContext.getResources().getString(R.string.type_2)};
		String sTime1=m_cContext.getResources().getString(R.string.time_1);
		String sTime2=m_cContext.getResources().getString(R.string.time_2);
		String sTime3=m_cContext.getResources().getString(R.string.time_3);
		String sTime4=m_cContext.getResources().getString(R.string.time_4);
		String sTime5=m_cContext.getResources().getString(R.string.time_5);
		String sTime6=m_cContext.getResources().getString(R.string.time_6);
		m_sCString=new String[][]{
								{},
								{},
								{sTime1,sTime2,sTime3,sTime4,sTime5,sTime6},
								{sTime1,sTime2,sTime3,sTime4,sTime5,sTime6},
								{sTime1,sTime2,sTime3,sTime4,sTime5,sTime6},
								{sTime1,sTime2,sTime3,sTime4,sTime5,sTime6},
								{},
								{}};

		// Restores the last saved hue, alpha, effect and speed.
		m_fHSV[0]=Setting.red;
		m_nAlpha=Setting.alpha;
		m_nFather=Setting.father;
		m_nChild=Setting.child;

	    // Places the knobs by inverting the touch mapping: hue 180 on the default bar (left 50,
	    // width 390) gives (360-180)*390/360+50 = 245, mid-bar.
	    m_fButtonX1=(360-m_fHSV[0])*m_rB1.right/360+m_rB1.left;
	    m_fButtonX2=m_nAlpha*m_rB2.right/255+m_rB1.left;
		// Starts the splash; paint moves on to the light after 100 frames.
		setState(STATUS_ANIMATION);

		// Opening here sets mCamera and mParameters before any list tap can call lightOn or
		// lightOff.
		openCamera();

	}

	@Override
	void logic() {


	}

	@Override
	boolean onKeyDown(int nKeyCode, KeyEvent event) {
		// Back closes the activity only from the light or the menu; during the splash it does
		// nothing here.
		if (nKeyCode==KeyEvent.KEYCODE_BACK) {
			switch (m_nStatus) {
			case STATUS_CAMEING:
				((MainActivity) m_cContext).finish();
				break;
			case STATUS_MENU:
				((MainActivity) m_cContext).finish();
				break;
			}
		}
		return false;
	}

	@Override
	boolean onKeyUp(int nKeyCode, KeyEvent event) {
		// Any key other than Back brings up the menu from the light.
		if (nKeyCode!=KeyEvent.KEYCODE_BACK) {
			switch (m_nStatus) {
			case STATUS_CAMEING:
				setState(STATUS_MENU);
				break;
			}
		}
		return false;
	}

	
	@Override
	boolean onTouchDown(float x,float y){	
		switch (m_nStatus) {
		case STATUS_MENU:
			// The slider's hit area reaches half a knob width past each end of the bar, so a knob
			// resting at either end can still be grabbed.
			if (Pub.inRect(x,y,m_rB1.left-m_bButton.getWidth()/2,m_rB1.top,m_rB1.right+m_bButton.getWidth(),m_rB1.bottom)) {
				m_bButton1=true;
			}
			if (Pub.inRect(x,y,m_rB2.left-m_bButton.getWidth()/2,m_rB2.top,m_rB2.right+m_bButton.getWidth(),m_rB2.bottom)) {
				m_bButton2=true;
			}
			// A press in the lower half starts a list drag and records where it began.
			if (Pub.inRect(x,y,0,m_nListy,Const.WIDTH,Const.HEIGHT/2)) {
				m_bListMove=true;
				m_fLocX=x;
				m_fLocY=y;
			}
			
			break;
		}
		return false;
	}
	

	@Override
	boolean onTouchMove(float x,float y){	

		switch (m_nStatus) {
		case STATUS_MENU:
			if (m_bListMove) {
				// The offset stays strictly between -(m_nListHeight - HEIGHT/2) and 0, so the list
				// never scrolls down past its top. A move that would leave that range is dropped
				// and m_fLocY is kept, so the next move is measured from the last accepted point.
				if (m_fScrY+y-m_fLocY<0&&m_fScrY+y-m_fLocY>-(m_nListHeight-Const.HEIGHT/2)) {
					m_fScrY+=y-m_fLocY;
					m_fLocY=y;
				}
			}
			// A slider follows the finger only while x is on the bar; off the bar the last value
			// stays until onTouchUp clamps it. On the default bar, x=245 gives hue 360-195*360/390
			// = 180; the left end gives 360, the right end 0.
			if (m_bButton1) {
				if (x<=m_rB1.left+m_rB1.right&&x>=m_rB1.left) {
					m_fButtonX1=x;
					m_fHSV[0]=360-(x-m_rB1.left)*360/m_rB1.right;
				}
			}
			if (m_bButton2) {
				if (x<=m_rB2.left+m_rB2.right&&x>=m_rB2.left) {
					m_fButtonX2=x;
					// On the default bar, x=245 gives alpha (int)(255*195/390) = 127.
					m_nAlpha=(int) (255*(x-m_rB2.left)/m_rB2.right);
				}		
			}
			break;

		}
		return true;
	}
	
	@Override
	boolean onTouchUp(float x,float y){	
		// Any lift ends a list drag, whatever the state.
		m_bListMove=false;
		Log.d("xhf","onTouchUp");
		
			switch (m_nStatus) {
			case STATUS_MENU:
				// On release, a value off the bar is clamped to the nearer end (hue 360 to the
				// left, 0 to the right), then written to Flag_t.
				if (m_bButton1) {
					if (x<=m_rB1.left+m_rB1.right&&x>=m_rB1.left) {
						m_fButtonX1=x;
						m_fHSV[0]=360-(x-m_rB1.left)*360/m_rB1.right;
					}else if (x<m_rB1.left) {
						m_fButtonX1=m_rB1.left;
						m_fHSV[0]=360;
					}else {
						m_fButtonX1=m_rB1.left+m_rB1.right;
						m_fHSV[0]=0;
					}
					MainActivity.dbHelper.setData("update Flag_t set red = "+m_fHSV[0]);
					m_bButton1=false;	
								
				}
				if (m_bButton2) {
					if (x<=m_rB2.left+m_rB2.right&&x>=m_rB2.left) {
						m_fButtonX2=x;
						m_nAlpha=(int) (255*(x-m_rB2.left)/m_rB2.right);
					}else if (x<m_rB2.left) {
						m_fButtonX2=m_rB2.left;
						m_nAlpha=0;
					}else {
						m_fButtonX2=m_rB2.left+m_rB2.right;
						m_nAlpha=255;
					}	
					MainActivity.dbHelper.setData("update Flag_t set alpha = "+m_nAlpha);
					m_bButton2=false;		
						
				}
				break;
			}
		return false;
	}
	
	
	@Override
	public boolean onSingleTapUp(MotionEvent ev) {
		float x=ev.getX();
		float y=ev.getY();
		Log.d("xhf","onSingleTapUp");
		switch (m_nStatus) {
		case STATUS_CAMEING:
			setState(STATUS_MENU);
			break;
		case STATUS_MENU:
			// The three buttons are checked first. Any other tap outside the palette, and outside
			// the list while it is shown, hides the menu and returns to the full-screen light.
			if (Pub.inRect(x,y,m_rBType.left,m_rBType.top,m_rBType.right,m_rBType.bottom)) {
				m_bMenuSwitch=!m_bMenuSwitch;
			}else if (Pub.inRect(x,y,m_rBHelp.left,m_rBHelp.top,m_rBHelp.right,m_rBHelp.bottom)) {
				Help();
			}else if (Pub.inRect(x,y,m_rBAbout.left,m_rBAbout.top,m_rBAbout.right,m_rBAbout.bottom)) {
				About();
			}else {
				if (m_bMenuSwitch) {
					
					if (!Pub.inRect(x,y, 20, 20, m_bPalette.getWidth(),m_bPalette.getHeight())&&!Pub.inRect(x,y,0,m_nListy,Const.WIDTH,Const.HEIGHT/2))
					{
						setState(STATUS_CAMEING);
					}
				}else {
					if (!Pub.inRect(x,y, 20, 20, m_bPalette.getWidth(),m_bPalette.getHeight())) {
						setState(STATUS_CAMEING);
					}
				}
			}
			// The list is hit-tested in the same tap, but only while it is shown and the tap lands
			// in its half of the screen.
			if (m_bMenuSwitch) {
				if (Pub.inRect(x,y,0,m_nListy,Const.WIDTH,Const.HEIGHT/2)) {
					Log.d("xhf","aa");
					int i=0,j=0;
					for (i = 0; i < m_sFString.length; i++) {
						// Speed rows are hit only while drawList shows them.
						if (m_nFather==i&&m_bChildOpen) {
							for (j = 0; j < m_sCString[i].length; j++) {
								if (Pub.inRect(x,y,m_nListx,m_nListy+(m_nListfh)*(i+1)+m_nListh*j+m_fScrY,m_nListw,m_nListh)) {
									m_nChild=j;
								}	
							}
						}
						// Rows below the chosen effect are shifted down by m_nChildH, the height
						// of its open speed rows as drawList last measured, to match where they
						// are drawn.
						if (i>m_nFather) {
							if (Pub.inRect(x,y,0,m_nListy+(m_nListfh)*i+m_fScrY+m_nChildH,m_nListfw,m_nListfh)) {
								// Choosing any row other than 1 toggles its speed rows, and the
								// offset moves back by the collapsed height but stops at 0, which
								// keeps the shorter list in range. For example, m_fScrY=-300 with
								// m_nChildH=420 gives 0, and -500 gives -80.
								if (i!=1) {
									m_nFather=i;
									if (m_fScrY+m_nChildH>0) {
										m_fScrY=0;
									}else {
										m_fScrY=m_fScrY+m_nChildH;
									}	
									m_bChildOpen=!m_bChildOpen;											
								}else {
									m_bFlash=!m_bFlash;
								}
								
							}
						}else {
							if (Pub.inRect(x,y,0,m_nListy+(m_nListfh)*i+m_fScrY,m_nListfw,m_nListfh)) {
								if (i!=1) {
									m_nFather=i;
									// m_nChildH is zero when no speed rows are open, so the offset
									// stays as it is.
									if (m_nChildH!=0) {
										if (m_fScrY+m_nChildH>0) {
											m_fScrY=0;
										}else {
											m_fScrY=m_fScrY+m_nChildH;
										}	
									}	
									m_bChildOpen=!m_bChildOpen;											
								}else {
									m_bFlash=!m_bFlash;
								}
								
							}
						}
						
					}
					// The torch is set on every tap in the list area, not only on row 1, so it
					// always matches m_bFlash.
					if (m_bFlash) {
						lightOn();
					}else {
						lightOff();
					}
					// The effect and its speed are kept like the bars' values, for the next launch.
					MainActivity.dbHelper.excuteSQL("update Flag_t set father = ?, child = ?", new Object[]{m_nFather, m_nChild});
				}
			}

			break;

		case STATUS_SETTINGS:
			break;
		}
		return super.onSingleTapUp(ev);
	}

	@Override
	void paint(Canvas g) {
		// Every effect is timed by m_nFrameCnt, so patterns are counted in painted frames, not
		// seconds.
		m_nFrameCnt++;
		Paint p=new Paint();
		// The canvas is cleared to black first, so any effect phase that draws nothing shows
		// black.
		g.drawColor(Color.BLACK);
		switch (m_nStatus) {
			case STATUS_LOADING:
				p.setTextSize(m_nText1);		
				p.setColor(Color.WHITE);
				p.setTextAlign(Paint.Align.CENTER);		
				g.drawText("Loading...",Const.WIDTH/2,Const.HEIGHT/2,p);
				break;
			case STATUS_CAMEING:
				drawColor(g, m_nFather, m_nChild);
				break;
			case STATUS_SETTINGS:			
				break;
			case STATUS_MENU:
				drawColor(g, m_nFather, m_nChild);
				if (m_bMenuSwitch) {
					drawList(g,p,m_sFString,m_sCString);
				}
				drawMenu(g,p);
				break;
			case STATUS_ANIMATION:
				// The state changes before the alert is raised, so the alert opens only once.
				if (m_nFrameCnt>100) {
					setState(STATUS_CAMEING);
					Alert();
				}else {
					// The logo is drawn centred at the bottom edge.
					g.drawBitmap(m_blogo2, Const.WIDTH/2-m_blogo2.getWidth()/2, Const.HEIGHT-m_blogo2.getHeight(), p);
				}

				break;
		}

	}
	
	private void drawColor(Canvas g,int type,int time){
		// Speed index 0-5 sets a half-period of 5 to 50 frames through a = m_fTime*100; any other
		// index keeps the previous m_fTime.
		switch (time) {
			case 0:
				m_fTime=0.05f;
				break;
			case 1:
				m_fTime=0.1f;
				break;
			case 2:
				m_fTime=0.2f;
				break;
			case 3:
				m_fTime=0.3f;
				break;
			case 4:
				m_fTime=0.4f;
				break;
			case 5:
				m_fTime=0.5f;
				break;
		}
		int a=(int) (m_fTime*100);
		switch (type) {
			case TYPE_NORMAL:
				// Hues of 20 or below show plain white instead of a colour.
				if (m_fHSV[0]>20) {
					g.drawColor(Color.HSVToColor(m_nAlpha, m_fHSV));
				}else {
					g.drawColor(Color.WHITE);
				}
				break;
			case TYPE_SOS_FLASH:
				// A 250-frame cycle lit in four windows, frames 0-24, 51-74, 101-124 and 151-224
				// (three short and one long), and black otherwise.
				if (m_nFrameCnt%250<25) {
					g.drawColor(Color.HSVToColor(m_nAlpha, m_fHSV));
				}else if (m_nFrameCnt%250>50&&m_nFrameCnt%250<75) {
					g.drawColor(Color.HSVToColor(m_nAlpha, m_fHSV));
				}else if (m_nFrameCnt%250>100&&m_nFrameCnt%250<125) {
					g.drawColor(Color.HSVToColor(m_nAlpha, m_fHSV));
				}else if (m_nFrameCnt%250>150&&m_nFrameCnt%250<225) {
					g.drawColor(Color.HSVToColor(m_nAlpha, m_fHSV));
				}
				break;
			case TYPE_POLICE:
				// Alternates every a frames: speed index 2 gives a=20, so red for frames 0-19 and
				// blue for 20-39 of each 40.
				if (m_nFrameCnt%(a*2)<a) {
					g.drawColor(Color.RED);
				}else {
					g.drawColor(Color.BLUE);
				}
				break;
			case TYPE_STROBE:
				if (m_nFrameCnt%(a*2)<a) {
					g.drawColor(Color.HSVToColor(m_nAlpha, m_fHSV));
				}else {
					g.drawColor(Color.BLACK);
				}
				break;
			case TYPE_CAUTION_FLARE:
				if (m_nFrameCnt%(a*2)<a) {
					g.drawColor(Color.WHITE);
				}else {
					g.drawColor(Color.YELLOW);
				}
				break;
			case TYPE_TRAFFIC_LIGHT:
				Log.d("xhf","a="+a);
				// The cycle is 3a frames. For example, a=20 gives 60 frames: red for 0-19, yellow
				// for 20-39 and green for the rest.
				if (m_nFrameCnt%(a*3)<a) {
					g.drawColor(Color.RED);
				}else if(m_nFrameCnt%(a*3)>=a&&m_nFrameCnt%(a*3)<a*2) {
					g.drawColor(Color.YELLOW);
				}else {
					g.drawColor(Color.GREEN);
				}
				break;
			case TYPE_RANDOM:
				// Picks a new hue on each frame, between 0 and 255 of the 0-360 range, and
				// overwrites the same m_fHSV hue that the slider sets.
				m_fHSV[0]=(float) (255*Math.random());
				g.drawColor(Color.HSVToColor(m_nAlpha, m_fHSV));
				
				break;
			case TYPE_TRIPPIN:
				// Same as the normal effect, but with no white cutoff for low hues.
				g.drawColor(Color.HSVToColor(m_nAlpha, m_fHSV));

				break;
		}	
	}
	

	private void drawList(Canvas g,Paint p,String[] fList,String[][] cList){
		// Row positions are rebuilt on every frame, and drawing is clipped to the lower half, so
		// rows scrolled upward vanish at mid-screen.
		m_nListx=0;
		m_nListy= (int) (Const.HEIGHT*0.5);
		m_nTmpChildH=0;
		p.setAntiAlias(true);
		g.save();
		g.clipRect(0, Const.HEIGHT/2, Const.WIDTH, Const.HEIGHT);
		int i=0,j=0;
		for (i=0;i<fList.length;i++) {		
			// Each parent row is pushed down by m_nTmpChildH, the height of the speed rows drawn
			// above it so far.
			Pub.drawRect(g,m_nListx, m_nListy+(m_nListfh)*i+m_fScrY+m_nTmpChildH,m_nListfw,m_nListfh,Color.BLACK,1);	
			Pub.drawRect(g,0,m_nListy+(m_nListfh)*i+m_fScrY+m_nTmpChildH,Const.WIDTH,2,Color.GRAY,1);
			// The chosen effect, and row 1 while the torch is on, get a down arrow and green text.
			if (m_nFather==i||(m_bFlash&&i==1)) {	
				g.drawBitmap(m_bArrowDown, 20, m_nListy+(m_nListfh)*i+m_nTmpChildH+(m_nListfh-m_bArrowDown.getHeight())/2+m_fScrY, p);
				p.setColor(Color.GREEN);
			}else {
				g.drawBitmap(m_bArrowUp, 20, m_nListy+(m_nListfh)*i+m_nTmpChildH+(m_nListfh-m_bArrowUp.getHeight())/2+m_fScrY, p);
				p.setColor(Color.WHITE);
			}	
			p.setTextSize(m_nText4);   
			p.setTextAlign(Paint.Align.LEFT);
			g.drawText(fList[i], m_nListx+m_bArrowUp.getWidth()+Const.HEIGHT*60/800, m_nListy+(m_nListfh)*i+Const.HEIGHT*70/800+m_fScrY+m_nTmpChildH,p);
			if (m_nFather==i&&m_bChildOpen) {
				for (j=0;j<cList[i].length;j++) {
					// Speed rows sit directly under their parent with no m_nTmpChildH added,
					// because only the chosen effect's rows open and nothing above them adds
					// height.
					Pub.drawRect(g,m_nListx, m_nListy+(m_nListfh)*(i+1)+m_nListh*j+m_fScrY,m_nListw,m_nListh,Color.WHITE,1);		
					Pub.drawRect(g,0,m_nListy+(m_nListfh)*(i+1)+m_nListh*j+m_fScrY,Const.WIDTH,2,Color.GRAY,1);
					
					p.setColor(Color.BLACK);	
					m_nTmpChildH=m_nTmpChildH+m_nListh;
					p.setTextSize(m_nText3);   
					p.setTextAlign(Paint.Align.CENTER);	
					if (m_nChild==j) {
						p.setColor(Color.GREEN);	
					}else {
						p.setColor(Color.BLACK);	
					}	
					g.drawText(cList[i][j], Const.WIDTH/2, m_nListy+(m_nListfh)*(i+1)+m_nListh*j+Const.HEIGHT*50/800+m_fScrY, p);		

				}
			}
		}
		// j keeps its value after the loop: the count of open speed rows, or 0. At HEIGHT 800,
		// eight rows of 100 plus six open rows of 70 give m_nListHeight 1220, so scrolling stays
		// above -(1220-400) = -820.
		m_nChildH=m_nListh*j;
		m_nListHeight=m_nListfh*i+m_nListh*j;
		p.setColor(Color.BLACK);
		
	    g.restore();
	}
	
	private void drawMenu(Canvas g,Paint p){
		// The palette sits closer to the corner on the smallest screen.
		if (Const.WIDTH==240&&Const.HEIGHT==320) {
			g.drawBitmap(m_bPalette, 10, 15, p);
		}else {
			g.drawBitmap(m_bPalette, 20, 30, p);
		}
		
		// Each knob is centred on its x position, 5 pixels below the top of its bar.
		g.drawBitmap(m_bButton,m_fButtonX1-m_bButton.getWidth()/2,m_rB1.top+5,p);
		g.drawBitmap(m_bButton,m_fButtonX2-m_bButton.getWidth()/2,m_rB2.top+5,p);		

        p.setTextAlign(Paint.Align.CENTER);
		p.setTextSize(m_nText2);
		p.setAntiAlias(true);
		if (m_bMenuSwitch) {
			
			// A smaller size for the longer hide label on some screens; it is reset to m_nText2
			// afterwards.
			if (Const.WIDTH==480&&Const.HEIGHT==854) {
				p.setTextSize(24);
			}
			if (Const.WIDTH==480&&Const.HEIGHT==800) {
				p.setTextSize(24);
			}
			if (Const.WIDTH==320&&Const.HEIGHT==480) {
				p.setTextSize(15);
			}	
			// Labels are centred across each button and placed two thirds of the way down it.
			g.drawText(m_cContext.getResources().getString(R.string.hide_effects), m_rBType.left+m_rBType.right/2,(float) (m_rBType.top+m_rBType.bottom/1.5),p);
			p.setTextSize(m_nText2);  
		}else {
			g.drawText(m_cContext.getResources().getString(R.string.show_effects), m_rBType.left+m_rBType.right/2,(float) (m_rBType.top+m_rBType.bottom/1.5),p);
		}
		g.drawText(m_cContext.getResources().getString(R.string.help_title), m_rBHelp.left+m_rBHelp.right/2,(float) (m_rBHelp.top+m_rBHelp.bottom/1.5),p);
		g.drawText(m_cContext.getResources().getString(R.string.about_title), m_rBAbout.left+m_rBAbout.right/2,(float) (m_rBAbout.top+m_rBAbout.bottom/1.5),p);

	}	
	
    protected void Alert() {  
        ((MainActivity) m_cContext).runOnUiThread(new Runnable() {  
            public void run() {  
                  AlertDialog.Builder builder=new AlertDialog.Builder(m_cContext);  
                  builder.setMessage(m_cContext.getResources().getString(R.string.alert_content));  
                  builder.setTitle(m_cContext.getResources().getString(R.string.alert_title));  
                  builder.setNegativeButton("ok", null);  
                  builder.create().show();  
            }  
        });  
    } 
    
    protected void Help() {  
        ((MainActivity) m_cContext).runOnUiThread(new Runnable() {  
            public void run() {  
                  AlertDialog.Builder builder=new AlertDialog.Builder(m_cContext);  
                  builder.setMessage(m_cContext.getResources().getString(R.string.help_content));  
                  builder.setTitle(m_cContext.getResources().getString(R.string.help_title));  
                  builder.setNegativeButton("ok", null);  
                  builder.create().show();  
            }  
        });  
    } 
	
    protected void About() {  
        ((MainActivity) m_cContext).runOnUiThread(new Runnable() {  
            public void run() {  
                  AlertDialog.Builder builder=new AlertDialog.Builder(m_cContext);  
                  builder.setMessage(m_cContext.getResources().getString(R.string.about_content));  
                  builder.setTitle(m_cContext.getResources().getString(R.string.about_title));  
                  builder.setNegativeButton("ok", null);  
                  builder.create().show();  
            }  
        });  
    } 
	
	@Override
	void releaseRes() {
        // Frees the camera opened in loadRes; after this, the torch methods can no longer use it.
        mCamera.release();
	}

	@Override
	public void setState(int state) 
	{
		// Only stores the state: no transition work is done, and m_nFrameCnt is not reset.
		m_nStatus=state;
	}
	
	public void openCamera() {
        // Camera.open() with no argument opens the first back-facing camera. The Parameters object
        // kept here is the one lightOn and lightOff edit and apply.
        mCamera = Camera.open();
        mParameters = mCamera.getParameters();
    }
    
    public void lightOff() {
        mParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        mCamera.setParameters(mParameters);
    }
    
    public void lightOn() {
        // Torch mode keeps the flash lit until lightOff sets it back to off.
        mParameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
        mCamera.setParameters(mParameters);
    }
}
