/*
 * Draws a row of vertical bars that jump apart as microphone volume rises and drift back toward a
 * short resting height, acting as a live level meter. onMeasure derives the bar count, resting
 * height and vertical centre from the measured size. setVolume lazily creates LineBean bars and,
 * at most once every 50 ms, grows or shrinks them and invalidates; onDraw paints each bar at a
 * fixed 15 px spacing. resetWaveSlow shrinks every bar toward the resting height in one
 * synchronous loop. Before the first measure, lineNums is 0 and setVolume neither creates nor
 * moves bars.
 */
package com.calbedor.plugin.assistant.view.input;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.calbedor.plugin.assistant.R;
import com.calbedor.plugin.assistant.model.LineBean;

import java.util.ArrayList;
import java.util.Random;

public class WaveView extends View {

	/**
	 * A single generator shared by every instance supplies the random jitter.
	 */
	public static Random random = new Random();
	private int volume = 0;
	private ArrayList<LineBean> lines = new ArrayList<LineBean>();
	private long lastVolumeTime = 0;
	public  Paint paint;
	private int width , height ;
	private int top,bottom;
	/**
	 * Horizontal pixel step between bars; leftOffset and rightOffset are the empty margins at each
	 * side.
	 */
	private int widthOffset = 15;
	private int leftOffset = 60;
	private int rightOffset = 60;
	/**
	 * 线的数目
	 */
	private int lineNums = 0;
	
	private float defaultHeight = 0;
	private float verticalCenter = 0;
	
	public WaveView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	public WaveView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public WaveView(Context context) {
		super(context);
		initView();
		
	}
	/**
	 * 初始化画笔
	 */
	private void initView() {
	
        paint = new Paint();
        paint.setColor(getResources().getColor(R.color.tab_activie_title_color));
        paint.setStrokeWidth(6);
	}

	public void setVolume(int volume) {

		// Bars are created lazily on a volume update, because lineNums and the sizes are known
		// only after measuring; a wider remeasure adds the missing bars. Each bar starts
		// defaultHeight tall, centred vertically.
		if(lines.size() < lineNums){
			// 初始化所有的线
			for(int i = lines.size() ; i<  lineNums ; i++){
				// The half-height is truncated to whole pixels, e.g. defaultHeight 10.5 gives 5
				// above and 5 below the centre.
				int offset =(int) (defaultHeight/2);
				LineBean lineBean = new LineBean(0, verticalCenter-offset, verticalCenter+offset, random.nextInt(10));
				
				lines.add(lineBean);
			}
		}
		
		long currentTime = System.currentTimeMillis();
		// Updates arriving less than 50 ms after the last accepted one are dropped entirely,
		// including the stored volume.
		if(currentTime - lastVolumeTime >= 50){
			lastVolumeTime = System.currentTimeMillis();
			//如果音量增大 那么我们应该有一定频率的去子动
			if(volume > this.volume && volume >3){
	            for(int i = 0 ; i < lineNums ; i ++ ){
	            	LineBean lineBean = lines.get(i);
	            	int offset = random.nextInt(14);
	            	lineBean.top -= offset;
	            	lineBean.bottom +=offset;
	            	lineBean.volume = volume;
	            }
			}else{
				//没有增大
				for(int i = 0 ; i < lineNums ; i ++ ){
	            	LineBean lineBean = lines.get(i);
	            	
	            	
	            	// Bars shorter than the resting height grow by one pixel per end; taller ones
	            	// shrink by a random 0 to 11 pixels, and an inverted bar (top below bottom) is
	            	// widened the other way instead.
	            	if((lineBean.bottom - lineBean.top) < defaultHeight && ( lineBean.bottom - lineBean.top) >= 0){
	            		float offset = 1;
	            		lineBean.top -= offset;
		            	lineBean.bottom += offset;
	            	}else{
	            		//减小
		            	int offset = random.nextInt(12);
		            	if(lineBean.bottom > lineBean.top){
		            		lineBean.top += offset;
			            	lineBean.bottom -= offset;
		            	}else{
		            		lineBean.top -= offset;
			            	lineBean.bottom += offset;
		            	}
		            	
		            	lineBean.volume = volume;
	            	}
	            	
	            }
			}
			this.volume = volume;
			invalidate();
		}
		
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		width = this.getMeasuredWidth();
		height = this.getMeasuredHeight();
		// Example: width 600 gives (600 - 60 - 60) / 15 + 1 = 33 bars at x = 60 to 540; the
		// resting height is 10% of the height.
		lineNums = (width -leftOffset - rightOffset)/widthOffset + 1;
		defaultHeight = (float) (0.1*height);
		verticalCenter =  height /2;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		top  = this.getTop();
		bottom = this.getBottom();
		if(lines != null && lines.size() > 0){
			// A remeasure may raise lineNums above the bars created so far, so only existing bars
			// are drawn.
			for (int i = 0; i < lineNums && i < lines.size(); i++) {
				LineBean lineBean = lines.get(i);
				canvas.drawLine(i * widthOffset + leftOffset, lineBean.top, i * widthOffset + leftOffset, lineBean.bottom, paint);
			}
		}
	}

	/**
	 * 缓慢的回到中间位置
	 */
	public void resetWaveSlow() {
		// Repeats passes until no bar is taller than the resting height; each pass shrinks each
		// such bar by a random 0 to 39 pixels per end, so the pass count varies.
		int currentSize = 1;
		
		while (currentSize > 0) {
			currentSize = 0;
			for(int i = 0 ; i <lineNums && i < lines.size() ;i ++){
				LineBean  lineBean = lines.get(i);
				int offset = random.nextInt(40);
				 if(Math.abs(lineBean.bottom - lineBean.top) > defaultHeight){
					 if(lineBean.bottom > lineBean.top){
                        	lineBean.top += offset;
                        	lineBean.bottom -= offset;
                        }else{
                        	lineBean.top -= offset;
                        	lineBean.bottom += offset;
                        }
						 
                      if(Math.abs(lineBean.bottom - lineBean.top) > defaultHeight){
                    	  currentSize ++;
                      }
				 }
				 // Redraws are queued 50 ms ahead on each step and are only processed after this
				 // loop returns.
				 postInvalidateDelayed(50);
				
		    }
		}
	}
	
	
	

}
