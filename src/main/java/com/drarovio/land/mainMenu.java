/*
 * Builds the main menu as one cocos2d layer. Two pairs of background sprites scroll left every
 * 0.02 s and wrap around, so each pair loops without a gap. An animated bird sits above a text
 * sprite, with the stored high score shown beneath. A vertical menu holds a sound toggle, a
 * Facebook share button and a rate button. The window size and the 1280x800 ratios set up in the
 * field initializers size everything, and any touch plays a tap sound and swaps in a GamePlay
 * scene.
 */
package com.drarovio.land;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.widget.FacebookDialog;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.menus.CCMenuItemToggle;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabelAtlas;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor4B;

public class mainMenu extends CCLayer{


	/**
	 * Each pair holds a sprite and a copy placed one scaled width to its right, so moving both and
	 * wrapping them gives an endless strip.
	 */
	CCSprite bg_blur, bg_land,bg_blur_extra,bg_land_extra;
	CCSprite bird;
	
	/**
	 * Speeds are in points per second and are multiplied by dt on each tick, so the land layer
	 * moves twice as fast as the blur layer.
	 */
	float bg_land_speed = 100f;
	float bg_blur_speed = 50f;
	
	
	
	 /**
	  * Row texts that addFriendList shows through Custom_Adapter.
	  */
	 static final String[] FRUITS = new String[] {
	        "Apple", "Avocado", "Banana",
	        "Blueberry", "Coconut", "Durian", "Guava", "Kiwifruit",
	        "Jackfruit", "Mango", "Olive", "Pear", "Sugar-apple"};
	
	 /**
	  * Stays null until addFriendList first runs, and that null check keeps the view from being
	  * added twice.
	  */
	 ListView listview = null;
	 
	 /**
	  * Field initializers run in declaration order before the constructor body, so winSize is
	  * ready for scaleX, scaleY and every setup call.
	  */
	 CGSize winSize = CCDirector.sharedDirector().winSize();

	/**
	 * Ratio of the screen to a 1280x800 reference. For example, 1920x1080 gives scaleX 1.5 and
	 * scaleY 1.35.
	 */
	float scaleX = winSize.getWidth()/1280f;
	float scaleY = winSize.getHeight()/800f;

	public mainMenu() {
		
		// The method is looked up by its name string, so renaming updateImages breaks the scroll.
		schedule("updateImages", 0.02f);
		setbackground();
		setSound();
		// setBirdAnimation returns the text sprite, so the score label is placed relative to that
		// text, not the bird.
		setscore((CCSprite)setBirdAnimation());
		
		setIsTouchEnabled(true);
	}

	/**
	 * Any touch plays the tap sound and replaces the running scene with one holding a GamePlay
	 * layer built with a translucent black color.
	 */
	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.on_tap);
		CCScene scene = CCScene.node();
		scene.addChild(new GamePlay(ccColor4B.ccc4(0, 0, 0, 100)));
		CCDirector.sharedDirector().replaceScene(scene);
		
		setIsAccelerometerEnabled(false);
		return super.ccTouchesBegan(event);
	}
	
	/**
	 * Lazily builds an Android ListView over the activity content, laid out in view pixels from
	 * the top-left, not in cocos2d coordinates.
	 */
	void addFriendList(){
		if(listview == null){
		    Context context = CCDirector.sharedDirector().getActivity();
			   
			 listview = new ListView(context);
			 // create an adapter over the list items and attach it to the listview
			        ArrayAdapter<String> adapter = new Custom_Adapter(
			                context,
			                R.layout.item, FRUITS);
			
			
			
			listview.setAdapter(adapter);
			listview.setDivider(null);
			// Width wraps the rows, and height is half the window: for example, 800 gives 400.
			AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, (int) winSize.height/2);
			// Left edge at width/1.3 and top at height/1.7, for example (984, 470) on a 1280x800
			// screen.
			listview.setX(winSize.width/1.3f);
			listview.setY(winSize.height/1.7f);
			CCDirector.sharedDirector().getActivity().addContentView(listview,params);
		}
	}
	
	/**
	 * Adapter that applies one typeface, loaded once from assets, to every row.
	 */
	class Custom_Adapter extends ArrayAdapter<String>{
		Typeface tf;

		public Custom_Adapter(Context context, int textViewResourceId,
				String[] objects) {
			super(context, textViewResourceId, objects);
			tf = Typeface.createFromAsset(context.getAssets(), "frind_list_font.otf");
		}

		
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// The cast assumes the root of R.layout.item is a TextView.
			TextView v = (TextView) convertView;

			if (v == null) {
				
				
				v = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item, null);
				
			}
			v.setTypeface(tf);
			
			// Because v is non-null, ArrayAdapter reuses it and only sets the row text, so the
			// typeface set above is kept.
			return super.getView(position, v, parent);
		}
		
		
		
	}
	
	/**
	 * Shows the stored high score, defaulting to 0, as a digit-atlas label with 204x212 cells
	 * whose first glyph maps to '0'.
	 */
	private void setscore(CCSprite node) {
		
		int sco = Tiny_Bird_start.pref.getInt(GamePlay.HIGH_SCORE, 0);
		CCLabelAtlas score = CCLabelAtlas.label(""+sco, "123465789.png", 204, 212, '0');
		// Sizes one glyph to 6% of the screen width and 10% of its height. For example, at 1280
		// wide, 1280/204*0.06 ≈ 0.376, so a glyph is about 77 points.
		float scale_x = (winSize.width/204f)* 0.06f;
		float scale_y = (winSize.height/212f)* 0.1f;
		score.setAnchorPoint(0.5f,0.5f);
		// Centers the label under the node, offset by the node's scaled height divided by 1.3 (the
		// x scale is used for that height).
		score.setPosition(node.getPosition().x,node.getPosition().y - (node.getContentSize().height * node.getScaleX()/1.3f));
		score.setScaleX(scale_x);
		score.setScaleY(scale_y);
		
		addChild(score,5);
		score.setString(""+sco);
	}

	/**
	 * Places the bird, loops a two-frame flap at 0.08 s per frame (0.16 s per cycle), tilts it by
	 * -15 degrees, then places the text sprite under it and returns that text sprite.
	 */
	private CCNode setBirdAnimation(){
		CCSprite bird = CCSprite.sprite("bird_1.png");
		bird.setScale(aspect_Scale(bird, scaleX,scaleY));	
		// x is at width/2.7, and the center drops 1.3 scaled heights from the top edge.
		bird.setPosition(winSize.width/2.7f, winSize.height - (bird.getContentSize().height * bird.getScaleY() * 1.3f));

		
		CCAnimation anim = CCAnimation.animation("bird.png", 0.08f);
		anim.addFrame("bird_1.png");
		anim.addFrame("bird_2.png");
		

		CCIntervalAction animAction = CCAnimate.action(anim);
		bird.runAction(CCRepeatForever.action(animAction));
		bird.setRotation(bird.getRotation() -15);
		addChild(bird);
		
		CCSprite txt = CCSprite.sprite("txt.png");
		txt.setScale(aspect_Scale(txt, scaleX, scaleY));
		// The text goes below the bird center by its own scaled height divided by 1.2.
		txt.setPosition(bird.getPosition().x, bird.getPosition().y - (txt.getContentSize().height * txt.getScaleY() /1.2f));
		addChild(txt,0);
		
		return txt;
	}

	/**
	 * The blur sprite is stretched to twice the screen width and the full height, and the land
	 * sprite to exactly the screen size. Each copy starts one scaled width to the right of its
	 * partner.
	 */
	private void setbackground() {
		bg_land = CCSprite.sprite("mainMenu_bg.png");
		bg_land_extra = CCSprite.sprite("mainMenu_bg.png");
		bg_blur_extra = CCSprite.sprite("bg_main.png");
		bg_blur = CCSprite.sprite("bg_main.png");

		// Divides before doubling. For example, a 1280-wide screen and a 1024-wide texture give
		// 1280/1024*2 = 2.5.
		float scaleX = winSize.getWidth()/bg_blur.getTexture().getWidth() *2f;
		float scaleY = winSize.getHeight()/bg_blur.getTexture().getHeight();
		bg_blur.setScaleX(scaleX);
		bg_blur.setScaleY(scaleY);
		
		bg_blur_extra.setScaleX(scaleX);
		bg_blur_extra.setScaleY(scaleY);
		
		 scaleX = winSize.getWidth()/bg_land.getTexture().getWidth();
		 scaleY = winSize.getHeight()/bg_land.getTexture().getHeight();
		 // The land copy is mirrored, unlike the blur copy.
		 bg_land_extra.setFlipX(true);
		bg_land.setScaleX(scaleX);
		bg_land.setScaleY(scaleY);
		bg_land_extra.setScaleX(scaleX);
		bg_land_extra.setScaleY(scaleY);
				// With the default center anchor, a center at half the scaled size puts the
				// bottom-left corner at the origin.
				float x = bg_blur.getContentSize().width * bg_blur.getScaleX() / 2f;
		float y = bg_blur.getContentSize().height * bg_blur.getScaleY() / 2f;
		bg_blur.setPosition(CGPoint.ccp(x, y));
		x=bg_land.getContentSize().width * bg_land.getScaleX() / 2f;
		y = bg_land.getContentSize().height * bg_land.getScaleY() / 2f;
		bg_land.setPosition(CGPoint.ccp(x, y));	
		// A center at 1.5 scaled widths puts the copy's left edge exactly on its partner's right
		// edge.
		bg_land_extra.setPosition(CGPoint.ccp(bg_land_extra.getContentSize().width * bg_land_extra.getScaleX() * 1.5f,bg_land_extra.getContentSize().height * bg_land_extra.getScaleY() / 2f));
		bg_blur_extra.setPosition(CGPoint.ccp(bg_blur_extra.getContentSize().width * bg_blur_extra.getScaleX() * 1.5f, bg_blur_extra.getContentSize().height * bg_blur_extra.getScaleY() / 2f));
		
		// At equal z, later children draw on top, so the land layer covers the blur layer.
		addChild(bg_blur);
		addChild(bg_blur_extra);
		
		addChild(bg_land);
		addChild(bg_land_extra);
		
		
	}
	public void updateImages(float dt) {
		update_Bg_Blur(dt);
		update_bg_land(dt);
		
	}
	/**
	 * Moves both blur sprites left by speed*dt. A sprite whose center passes -0.5 width is fully
	 * off the left side, and it jumps to 1.5 width minus diff, which carries the overshoot over.
	 * For example, with a 2560 scaled width and x = -1282, diff is 2 and the new x is 3838, still
	 * one width right of its partner at 1278.
	 */
	private void update_Bg_Blur(float dt) {
		CGPoint old=bg_blur.getPosition();
		CGPoint old_extra=bg_blur_extra.getPosition();
		old.x -= bg_blur_speed * dt;
		old_extra.x -= bg_blur_speed * dt;
		float diff = Math.abs(bg_blur.getContentSize().width * bg_blur.getScaleX() * 0.5f - Math.abs(old.x));
		float diff_extra = Math.abs(bg_blur_extra.getContentSize().width * bg_blur_extra.getScaleX() * 0.5f - Math.abs(old_extra.x));
		if (old.x <= bg_blur.getContentSize().width * bg_blur.getScaleX() * -0.5f) {
			old.x = bg_blur.getContentSize().width * bg_blur.getScaleX() * 1.5f - diff;
		}
		if (old_extra.x <= bg_blur_extra.getContentSize().width * bg_blur_extra.getScaleX() * -0.5f) {
			old_extra.x = bg_blur_extra.getContentSize().width * bg_blur_extra.getScaleX() * 1.5f - diff_extra;
		}
		bg_blur_extra.setPosition(old_extra);
		bg_blur.setPosition(old);
	}
	
	/**
	 * Same wraparound as the blur layer at bg_land_speed. For example, 100*0.02 moves each sprite
	 * 2 points per tick.
	 */
	private void update_bg_land(float dt) {
	
		CGPoint old=bg_land.getPosition();
		CGPoint old_extra=bg_land_extra.getPosition();
		old.x -= bg_land_speed * dt;
		old_extra.x -= bg_land_speed * dt;
		
		float diff = Math.abs(bg_land.getContentSize().width * bg_land.getScaleX() * 0.5f - Math.abs(old.x));
		float diff_extra = Math.abs(bg_land_extra.getContentSize().width * bg_land_extra.getScaleX() * 0.5f - Math.abs(old_extra.x));
		
		if (old.x <= bg_land.getContentSize().width * bg_land.getScaleX() * -0.5f) {
			old.x = bg_land.getContentSize().width * bg_land.getScaleX() * 1.5f - diff;
		}
		if (old_extra.x <= bg_land_extra.getContentSize().getWidth() * bg_land_extra.getScaleX() * -0.5f) {
			old_extra.x = bg_land_extra.getContentSize().getWidth() * bg_land_extra.getScaleX() * 1.5f - diff_extra;
		}	
		
		bg_land_extra.setPosition(old_extra);
		bg_land.setPosition(old);
	}
	
	/**
	 * Builds the right-side menu. The toggle lists its images so the first one shown matches the
	 * saved "volume" preference (default 1), and taps on it call soundToggle by name.
	 */
	private void setSound(){
		

		// No selector is given here, because these images only serve as states of the toggle.
		CCMenuItem volume_off = CCMenuItemImage.item("volume_0_normal.png", "volume_0_selected.png", null,this, null);
		CCMenuItem volume_on = CCMenuItemImage.item("volume_1_normal.png", "volume_1_selected.png", null,this, null);
		
		CCMenuItemToggle SoundToggle;
		
		if(Tiny_Bird_start.pref.getInt("volume", 1)==1){
			SoundToggle = CCMenuItemToggle.item(this,"soundToggle",volume_on,volume_off);
		}else{
			SoundToggle = CCMenuItemToggle.item(this,"soundToggle",volume_off,volume_on);
		}
		
		SoundToggle.setScale(aspect_Scale(SoundToggle,scaleX,scaleY));
	
		// Never added to the layer; it is used only to measure a scaled volume icon for menu
		// position and spacing.
		CCSprite tmp = CCSprite.sprite("volume_0_normal.png");
		tmp.setScale(aspect_Scale(tmp, scaleX, scaleY));

		SoundToggle.setTag(123456);

	//share on fb button setups
		
		CCMenuItem fbSharingBtn = CCMenuItemImage.item("fb_normal.png", "fb_selected.png", null,this, "share_on_fb");
		fbSharingBtn.setScale(aspect_Scale(fbSharingBtn, scaleX, scaleY));


	//rate me button setups
		
		CCMenuItem rateMe = CCMenuItemImage.item("RateMe_nor.png", "rateMe_sel.png",null, this,"rateMe");
		rateMe.setScale(aspect_Scale(rateMe, scaleX, scaleY));
		
	//menu setups
		
		
		CCMenu menu = CCMenu.menu(SoundToggle,fbSharingBtn,rateMe);
		// Keeps the menu near the top-right: one scaled icon width/1.5 from the right edge and 1.9
		// icon heights below the top.
		menu.setPosition(winSize.width -(tmp.getContentSize().width * tmp.getScaleX() /1.5f), winSize.height - (tmp.getContentSize().height * tmp.getScaleY()* 1.9f ));
		menu.alignItemsVertically(tmp.getContentSize().height * tmp.getScaleY() * 0.2f);
		addChild(menu,0);
	}
	
	/**
	 * Tries the store app URI first, and if no activity can handle it, opens the same listing as a
	 * web URL.
	 */
	public void rateMe(Object object){
	    Context context = CCDirector.sharedDirector().getActivity();
		Intent intent;
		try {
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
			context.startActivity(intent);
		} catch (ActivityNotFoundException anfe) {
		    intent = new Intent(Intent.ACTION_VIEW,
		    Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName()));
			context.startActivity(intent);
		}
	}

	
	/**
	 * Builds a share dialog with a fixed link and an empty caption, and hands the pending call
	 * returned by present() to Tiny_Bird_start.uiHelper for tracking.
	 */
	public void share_on_fb(Object obj){
		FacebookDialog shareDialog = new FacebookDialog.ShareDialogBuilder(CCDirector.sharedDirector().getActivity())
        .setLink("https://www.facebook.com/DrarovioLandGame")
        .setCaption("")
        .build();
		Tiny_Bird_start.uiHelper.trackPendingDialogCall(shareDialog.present());
	}


	/**
	 * Flips the engine mute state and stores 1 after unmuting or 0 after muting, the same key that
	 * setSound reads on the next menu build.
	 */
	public void soundToggle(Object object){
		
		if(SoundEngine.sharedEngine().isMute()){
			Tiny_Bird_start.pref.edit().putInt("volume", 1).commit();
			SoundEngine.sharedEngine().unmute();
		}else{
			Tiny_Bird_start.pref.edit().putInt("volume", 0).commit();
			SoundEngine.sharedEngine().mute();
		}
		
		
	}
	
	/**
	 * (w*scaleX)/w reduces to scaleX, so the result is min(scaleX, scaleY) whatever the node's
	 * size: for example, 1.5 and 1.35 give 1.35. A zero-sized node gives NaN.
	 */
	public float aspect_Scale(CCNode sprite, float scaleX, float scaleY) {

		float sourcewidth = sprite.getContentSize().width;
		float sourceheight = sprite.getContentSize().height;

		float targetwidth = (sourcewidth * (scaleX));
		float targetheight = (sourceheight * (scaleY));
		float scalex = targetwidth / sourcewidth;
		float scaley = targetheight / sourceheight;


		return Math.min(scalex, scaley);

	}
	
	
	
}
