/*
 * Runs a tile-matching board game inside a game-engine activity, where two equal tiles are removed
 * once findPath links them through empty (-1) cells. A tap goes from the scene touch handler to
 * findPointsBetween. removeMatchedPair then draws the link, and after a 0.3F timer animateMatch
 * scores the pair, applies the level's shift style and calls reshuffleIfStuck, which reshuffles
 * the board when no pair can be linked. The board and sprite grids carry an outer ring, so
 * playable cells are 1..columns by 1..rows. A countdown callback saves the game to
 * SharedPreferences on every call, and loadPlayMode rewrites the static layout values before the
 * camera is built.
 */
package com.pritetix.game.pikachumini;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Point;
import android.opengl.GLES20;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import app.vndev.moreapplication.MoreAppActivity;

import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.e_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Queue;

import org.andengine.c.c.b.a_2;
import org.andengine.c.f.b_2;

/**
 * Holds all game state in instance fields and shares layout values through statics. It implements
 * two callbacks: the menu-item handler a(menuScene, item, x, y), which returns whether the item id
 * was handled, and the scene touch handler a(scene, event), which drives tile selection.
 */
public class GameActivity extends org.andengine.e.a.c implements a_2.a, org.andengine.c.c.c {

	public static GameActivity instance;
	/**
	 * These statics are only defaults. loadPlayMode overwrites the sizes, counts and times from
	 * the PLAY_MODE extra, and every layout helper reads them afterwards, so they must be set
	 * before the camera, textures or board arrays are created.
	 */
	public static int screenWidth = 480;
	public static int screenHeight = 320;
	public static int columns = 12;
	public static int rows = 6;
	public static float tileScale = 4.0F;
	public static float tileWidth = 40.0F;
	public static float tileHeight = 50.0F;
	/**
	 * Computed once at class load from the defaults (12 * 6 = 72). loadPlayMode recomputes it, and
	 * startLevel copies it into remainingTiles for a new board.
	 */
	public static int totalCards = columns * rows;
	/**
	 * columns / 2 is integer division, so 12 columns give 7 and 17 give 9.
	 */
	public static int centerIndex = columns / 2 + 1;
	/**
	 * Passed as the last argument to BoardUtils.generateBoard; loadPlayMode sets it to 5, 2, 3 or
	 * 1 by mode.
	 */
	public static int matchTypes = 2;
	/**
	 * Time budget before the level penalty: startLevel uses initialTime - currentLevel * 5, raised
	 * to a per-mode minimum.
	 */
	public static int initialTime = 200;
	public static int hudOffsetY = 0;
	/**
	 * With hudOffsetY at 0 this is -10. getBoardOffsetY adds it before halving, which lifts the
	 * board by 5 units.
	 */
	public static int hudPadding = hudOffsetY - 10;
	public static int fontSize = 30;
	private static final String TAG = GameActivity.class.getName();

	/**
	 * Both select sprites come from the SpriteHolders in loadTextures, and removeMatchedPair moves
	 * them onto the two matched cells.
	 */
	private org.andengine.c.e.a_2 firstSelectSprite;
	private SpriteHolder rightSpriteHolder;
	private org.andengine.c.e.a_2 secondSelectSprite;
	private org.andengine.b.a.a_2 camera;

	/**
	 * All three grids are sized columns+2 by rows+2 so they index like board. Only cells
	 * 1..columns by 1..rows that hold a piece get entries.
	 */
	private org.andengine.opengl.c.a.a.a_2[][] tileTextureAtlases;
	private org.andengine.opengl.c.c.b[][] tileTextures;
	private org.andengine.c.e.d[][] tileSprites;

	private org.andengine.c.e.d suggestButton;
	private org.andengine.opengl.c.c.b suggestTexture;
	private org.andengine.opengl.c.a.a.a_2 suggestTextureAtlas;

	private org.andengine.opengl.a.a_2 font;

	private b_2 hintCountText;

	private org.andengine.c.e.d soundButton;
	private org.andengine.opengl.c.c.b soundTexture;
	private org.andengine.opengl.c.a.a.a_2 soundTextureAtlas;

	private org.andengine.c.e.d highscoreButton;
	private org.andengine.opengl.c.c.b highscoreTexture;
	private org.andengine.opengl.c.a.a.a_2 highscoreTextureAtlas;

	private org.andengine.c.e.d pauseButton;
	private org.andengine.opengl.c.c.b pauseTexture;
	private org.andengine.opengl.c.a.a.a_2 pauseTextureAtlas;

	private b_2 scoreText;
	private b_2 levelText;

	private org.andengine.opengl.c.a.a.a_2 timeoutTextureAtlas;
	private org.andengine.opengl.c.c.b timeoutTexture;
	private org.andengine.c.e.d timeoutSprite;

	/**
	 * Loaded in loadSounds. If loading throws IOException, the fields not yet assigned stay null.
	 */
	private org.andengine.a.c.a_2 matchSound;
	private org.andengine.a.c.a_2 selectSound;
	private org.andengine.a.c.a_2 destroySound;
	private org.andengine.a.c.a_2 startSound;
	private org.andengine.a.b.a_2 bgMusic;

	/**
	 * Ranges over 1..500: nextLevel wraps to 1 after 500, and saveLevelIndex and loadCurrentLevel
	 * persist it per play mode.
	 */
	private int currentLevel;
	private b_2 messageText;
	private a_2 menuScene;
	private b_2 loadingText;

	private org.andengine.opengl.d.e vertexBufferObjectManager;

	/**
	 * Each dialog is built on first use and reused afterwards, so its buttons keep the listeners
	 * created then.
	 */
	private AlertDialog resetDialog;
	private AlertDialog exitDialog;
	private e_2 adView;
	/**
	 * Counts tiles still on the board, not pairs. It starts at totalCards, drops by 2 per match,
	 * and is saved as GameSave.remainingPairs.
	 */
	private int remainingTiles;
	/**
	 * Selection state for the touch handler: hasSelection says whether selectedCol and selectedRow
	 * name a chosen tile.
	 */
	private boolean hasSelection;
	private int selectedCol;
	private int selectedRow;
	/**
	 * Path buffers filled by findPath. pathLength stays Integer.MAX_VALUE when no path is found,
	 * which findPointsBetween uses as its not-found test. removeMatchedPair reads pathCols and
	 * pathRows, so it must follow the findPointsBetween call for the same pair.
	 */
	private int pathLength;
	private int[] pathCols;
	private int[] pathRows;
	private int pathIndex;
	private int[] tmpCols;
	private int[] tmpRows;
	private GameActivity.Direction[] directions;
	private org.andengine.c.c.e scene;
	private org.andengine.c.b.a_2 topBorder;
	private org.andengine.c.b.a_2 rightBorder;
	private org.andengine.c.b.a_2 bottomBorder;
	private org.andengine.c.b.a_2 leftBorder;
	private b_2 timeText;
	/**
	 * loadTextures sets maxTimeBar to screenHeight - 5. timeBarWidth shrinks from it on each
	 * countdown call and is saved, so a resumed game keeps the bar length.
	 */
	private float maxTimeBar;
	private float timeBarWidth;
	private org.andengine.c.e.d timeBarSprite;
	private org.andengine.opengl.c.c.b timeBarTexture;
	private com.google.a.a.a.a gameHelper;
	/**
	 * Selects the post-match shift in animateMatch: 0 and unknown values only run
	 * reshuffleIfStuck, and 1 to 13 each pick a shift method. startLevel sets 0 on level 1 and a
	 * random 0..13 afterwards.
	 */
	public int pathStyle;
	/**
	 * Indexed [column][row], with a ring of cells around the playing area. -1 marks an empty cell;
	 * any other value is a piece kind that picks the image pieces<value>.png. findPath only walks
	 * through -1 cells.
	 */
	int[][] board;
	private org.andengine.c.e.d bonusSprite;
	private SpriteHolder leftSpriteHolder;
	/**
	 * Replaced by the PLAY_MODE intent extra in loadPlayMode. Mode 0 hides the HUD, skips ads and
	 * never shows the bonus star. Modes other than 0, 1 and 2 use the smallest layout.
	 */
	private int playMode = 2;
	private final long hintDelay = 30L;
	/**
	 * Allows one hint per match: the suggest button clears it, and animateMatch and startLevel set
	 * it back.
	 */
	private boolean canSuggest = true;
	private int hintCount = 5;
	/**
	 * Starts false, so background music only begins after the sound button is pressed.
	 */
	private boolean soundOn = false;
	/** Number of piece kinds handed to the board generator. */
	private int pieceTypeCount = 20;
	/**
	 * Direction vectors for findPath: index 0 is +column, 1 is +row, 2 is -column and 3 is -row.
	 */
	int[] dirCols = {1, 0, -1, 0};
	int[] dirRows = {0, 1, 0, -1};
	/**
	 * reshuffleIfStuck sets this to the link of the first connectable pair it finds, ordered from
	 * the pair's second cell to its first. hintTimer and animateMatch read both ends.
	 */
	private Point[] hintPath = null;
	/**
	 * remainingTime and totalTime feed the per-match score. animateMatch adds remainingTime *
	 * scorePerTime / totalTime in integer arithmetic, so 100 left of 200 gives 100 * 30 / 200 = 15
	 * points.
	 */
	private int remainingTime = initialTime;
	private int totalTime = initialTime;
	private int score = 0;
	private int scorePerTime = 30;
	/**
	 * Receives the board and sprite grid in every rebuildBoard; the shift methods hand cells to it
	 * after each match.
	 */
	private BoardSpriteGrid pathRenderer = new BoardSpriteGrid();
	/**
	 * Cleared when a pair matches. It is set again by a 0.25F timer after the shift, by
	 * rebuildBoard, or after game over, so taps during the match animation are ignored.
	 */
	private boolean inputEnabled = true;
	/**
	 * Keyed by asset path, so each piece image gets one atlas and region per activity, and later
	 * boards reuse them.
	 */
	private HashMap<String, org.andengine.opengl.c.c.b> textureCache = new HashMap<>();
	private Handler uiHandler = new Handler(Looper.getMainLooper());
	/**
	 * Countdown whose callback lowers remainingTime by one per call. While the value is 0 or more,
	 * it updates the time text, drops the star at 170, 140, 100 and 50 outside mode 0, shrinks the
	 * time bar and saves the game. Once the value goes below 0, it shows game over unless a match
	 * is still animating, then calls l() on the handler.
	 */
	private org.andengine.b.b.b.b timerHandler = new org.andengine.b.b.b.b(1.0F, true, new org.andengine.b.b.b.a() {
		@Override
		public void a(org.andengine.b.b.b.b pTimerHandler) {
			GameActivity.this.remainingTime--;

			if(GameActivity.this.remainingTime >= 0) {
				GameActivity.this.timeText.a(BoardUtils.formatTime(GameActivity.this.remainingTime));

				if((GameActivity.this.remainingTime == 170
						|| GameActivity.this.remainingTime == 140
						|| GameActivity.this.remainingTime == 100
						|| GameActivity.this.remainingTime == 50) && playMode != 0) {
					GameActivity.this.showBonusSprite();
				}
				// maxTimeBar is a float, so this is a float division: with screenHeight 400 and
				// totalTime 200, each call removes 395 / 200 = 1.975 from the bar.
				float delta = GameActivity.this.maxTimeBar / GameActivity.this.totalTime;
				// A bar at or below zero is refilled to full before this call's step is taken off.
				if(timeBarWidth <= 0.0F) {
					timeBarWidth = maxTimeBar;
				}
				timeBarWidth -= delta;

				if(timeBarWidth > 0.0F) {
					timeBarSprite.h(timeBarWidth);
				} else {
					timeBarSprite.h(0.0F);
				}
				// Saving on every call lets attachHud resume the level with this exact time and
				// board. Failures are only logged, so the countdown keeps running.
				try {
					saveGame();
				} catch (Throwable e) {
					e.printStackTrace();
				}
			} else {
				// busy is set from removeMatchedPair until animateMatch ends, so a time-out during
				// the 0.3F match delay does not open the game-over menu.
				if(!busy)
				GameActivity.this.showGameOver();
				GameActivity.this.timerHandler.l();
			}

		}
	});
	float hintScale = 1.2F;
	// pulses the two tiles of the suggested pair
	private org.andengine.b.b.b.b hintTimer = new org.andengine.b.b.b.b(0.45F, true, new org.andengine.b.b.b.a() {
		@Override
		public void a(org.andengine.b.b.b.b pTimerHandler) {
			// hintScale steps down by 0.2 per call from 1.2 and restarts at 1.2 once it is at or
			// below 0.8. The pair keeps pulsing until animateMatch or startLevel passes hintTimer
			// to scene.b. hintPath must be non-null while this runs.
			hintScale = hintScale - 0.2F;
			tileSprites[hintPath[0].x][hintPath[0].y].e(hintScale);
			tileSprites[hintPath[hintPath.length - 1].x][hintPath[hintPath.length - 1].y].e(hintScale);
			if (hintScale <= 0.8F) {
				hintScale = 1.2F;
			}
		}
	});
	/**
	 * True from removeMatchedPair until animateMatch or rebuildBoard finishes; only the countdown
	 * reads it.
	 */
	private boolean busy = false;
	/**
	 * Loaded on first use in showBonusSprite.
	 */
	StarTextureHolder starTextureHolder = new StarTextureHolder();

    /**
     * Fills tileTextures rather than sprites. For each occupied cell it looks up pieces<value>.png
     * in textureCache, and only on a miss builds a 64x64 atlas, loads the region and caches it. It
     * also replaces tileSprites with an empty grid, so createBoardSprites must run after it.
     */
    private void createTileSprites() {
        this.tileSprites = new org.andengine.c.e.d[columns + 2][rows + 2];

        this.tileTextureAtlases = new org.andengine.opengl.c.a.a.a_2[columns + 2][rows + 2];

        this.tileTextures = new org.andengine.opengl.c.c.b[columns + 2][rows + 2];
        for(int i = 1; i <= columns; i++) {
            for(int j = 1; j <= rows; j++) {
                if(board[i][j] != -1) {
                    String assetPath = "gfx/icons/40x50/pieces" + board[i][j] + ".png";
                    if (textureCache.containsKey(assetPath)){
                        tileTextures[i][j] = textureCache.get(assetPath);
                    } else {
                        tileTextureAtlases[i][j] = new org.andengine.opengl.c.a.a.a_2(n(), 64, 64, org.andengine.opengl.c.f.b);
                        tileTextures[i][j] = createTextureRegion(tileTextureAtlases[i][j], assetPath);
                        tileTextureAtlases[i][j].f();
                        textureCache.put(assetPath, tileTextures[i][j]);
                    }
                }
            }
        }
    }

    /**
     * Removes the selection border, then passes every occupied cell's sprite to scene.c. In
     * rebuildBoard it runs before the shuffle and before createTileSprites replaces tileSprites,
     * while tileSprites still holds the old sprites.
     */
    private void clearTileSprites() {
        this.removeBorders();

        for(int i = 1; i <= columns; i++) {
            for(int j = 1; j <= rows; j++) {
                if(board != null && board[i][j] != -1 && scene != null && tileSprites != null) {
                    scene.c(tileSprites[i][j]);
                }
            }
        }
    }

    /**
     * Ends a cleared level. It adds the end bonus, submits the score, opens the leaderboard and
     * takes the clock off the scene. It then records the score, advances the level and shows a
     * message for 2.5F before startLevel(true) builds the next board. Exceptions are only logged.
     */
    private void nextLevel() {
        try {
            if(score > 0) {
                // The bonus only applies when the player scored: with 3 hints left, 60 time left
                // and level 4, it adds 3*100 + 60*4 = 540.
                score += (hintCount*100 + remainingTime*currentLevel);
            }
            onScoreChanged(score);
            showLeaderboard(getLeaderboardId());

            scene.b(timerHandler);
            SharedPreferences sp = getApplicationContext().getSharedPreferences("LEVEL_MAP_KEY_" + playMode, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();

            // The int score goes under the same key saveGame uses for its JSON, replacing that
            // level's save.
            editor.putInt(Integer.toString(currentLevel), score);
            editor.commit();
            int finishedLevel = currentLevel;
            // Levels run 1..500; finishing level 500 returns to level 1.
            if(currentLevel < 500) {
                currentLevel++;
            } else {
                currentLevel = 1;
            }

            messageText.a("Congratulation!\nLevel "+finishedLevel+"\nYour Score: " + score + "\nNext Level : "+ currentLevel);
            saveLevelIndex(currentLevel);

            levelText.a("Level : " + Integer.toString(currentLevel));
            messageText.a(true);

            // Hides the message and starts the next level once the 2.5F timer fires.
            org.andengine.b.b.b.b nextLevelTimer = new org.andengine.b.b.b.b(2.5F, new org.andengine.b.b.b.a() {
                @Override
                public void a(org.andengine.b.b.b.b pTimerHandler) {
                    messageText.a(false);
                    startLevel(true);
                }
            });
            scene.a(nextLevelTimer);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "error nextLevel");
        }
    }

    /**
     * Takes the clock off the scene, then shows a confirmation built once. Yes hides the time-out
     * picture, calls menuScene.z(), saves level 1 and starts a new board; No puts the clock back.
     */
    private void showResetDialog() {
        scene.b(timerHandler);

        if (resetDialog == null) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this)
                    .setTitle("Confirm Reset Game")
                    .setMessage("Are you sure you want to reset game?")
                    .setCancelable(false);
            alertDialogBuilder.setPositiveButton("Yes ! I am sure.", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    try {
                        hideTimeout();
                        menuScene.z();
                        currentLevel = 1;
                        levelText.a("Level : " + Integer.toString(currentLevel));

                        saveLevelIndex(currentLevel);

                        // startLevel(true) recomputes totalTime from the level's time budget, so
                        // this value is replaced straight away.
                        totalTime = 180;
                        startLevel(true);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            });

            alertDialogBuilder.setNegativeButton("No!", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    // The clock taken off when the dialog opened goes back on.
                    scene.a(timerHandler);
                }
            });
            resetDialog = alertDialogBuilder.create();
            resetDialog.setCanceledOnTouchOutside(false);
        }

        if(resetDialog != null && !resetDialog.isShowing()) {
            resetDialog.show();
        }
    }

    /**
     * Loads the four effects through v.k() and the background track through v.l() from the mfx
     * assets, then passes true to bgMusic.a. An IOException is logged and leaves the fields not
     * yet assigned at null.
     */
    private void loadSounds() {
        try {
            startSound = org.andengine.a.c.b.a(v.k(), this, "mfx/toto.mp3");
            matchSound = org.andengine.a.c.b.a(v.k(), this, "mfx/good.mp3");
            destroySound = org.andengine.a.c.b.a(v.k(), this, "mfx/destroy.wav");
            selectSound = org.andengine.a.c.b.a(v.k(), this, "mfx/scale.wav");
            bgMusic = org.andengine.a.b.b.a(v.l(), this, "mfx/game_background.ogg");
            bgMusic.a(true);
        } catch (IOException e) {
            e.printStackTrace();
            org.andengine.f.e.a.a(e);
        }
    }

    private void hideTimeout() {
        timeoutSprite.a(false);
    }

    /**
     * Writes a JSON snapshot of the running level into LEVEL_MAP_KEY_<playMode> under the level
     * number. commit writes synchronously, and this runs on every countdown call. The board array
     * is assigned, not copied, before toJson runs.
     */
    private void saveGame() {
        GameSave gameSave = new GameSave();
        gameSave.level = this.currentLevel;
        gameSave.board = board;
        gameSave.totalTime = totalTime;
        gameSave.remainingTime = remainingTime;
        gameSave.score = score;
        gameSave.hintCount = hintCount;
        gameSave.pathStyle = pathStyle;
        gameSave.remainingPairs = this.remainingTiles;
        gameSave.timeBarWidth = this.timeBarWidth;
        String strGameSave = gameSave.toJson();

        SharedPreferences sp = getSharedPreferences("LEVEL_MAP_KEY_" + playMode, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(Integer.toString(currentLevel), strGameSave);
        editor.commit();
    }

    /**
     * Creates one sprite per occupied cell from tileTextures, places it at getTileX/getTileY and
     * adds it to the scene. createTileSprites must have run for the same board first.
     */
    private void createBoardSprites() {
        for(int i = 1; i <= columns; i++) {
            for(int j = 1; j <= rows; j++) {
                if(this.board[i][j] != -1) {
                    this.tileSprites[i][j] = new org.andengine.c.e.d(0.0F, 0.0F, tileTextures[i][j], m());
                    float x = this.getTileX(i);
                    float y = this.getTileY(j);
                    this.tileSprites[i][j].a(x, y);
                    scene.b((org.andengine.c.b_2) this.tileSprites[i][j]);
                }

            }
        }
    }

    /**
     * Centres the columns+2 cell grid and moves it 10 to the left. Mode 2 gives (700 - 14*40)/2 -
     * 10 = 60, so column 1 starts at x 100.
     */
    private float getBoardOffsetX() {
        return (screenWidth - ((columns + 2) * tileWidth)) / 2.0F - 10.0F;
    }

    /**
     * Centres the rows+2 cell grid after adding hudPadding. Mode 2 gives (400 - 8*50 - 10)/2 = -5,
     * so row 1 starts at y 45 and the outer row begins above y 0.
     */
    private float getBoardOffsetY() {
        return (screenHeight - ((rows + 2) * tileHeight) + hudPadding) / 2.0F;
    }

    private void resetHints() {
        hintCount = 5;
        hintCountText.a(Integer.toString(hintCount));
    }

    /**
     * Returns 1 when no level has been saved for this play mode.
     */
    private int loadCurrentLevel() {
        SharedPreferences sp = getSharedPreferences("SESSION_LEVEL_KEY_" + playMode, Context.MODE_PRIVATE);
        int level = sp.getInt("CURRENT_LEVEL_KEY_" + playMode, 1);
        return level;
    }

    /**
     * Spawns a new star on each call, loading its texture on first use. Touching the star adds one
     * hint, updates the count, takes the star off the scene and shows the hint button again, even
     * after hints reached 0. Two modifiers are attached: one built from 30.0F and 8900.0F, whose
     * listener calls c() on the modifier, and one built from 3.5F, 0 and screenWidth, whose
     * listener queues removal of the star through v. The bonusSprite field always names the newest
     * star.
     */
    private void showBonusSprite() {
        org.andengine.opengl.c.c.b textureRegion = starTextureHolder.getTexture();
        if(textureRegion == null) {
            starTextureHolder.load();
            textureRegion = starTextureHolder.getTexture();
        }
        bonusSprite = new org.andengine.c.e.d(0.0F, 20.0F, textureRegion, m()) {
            @Override
            public boolean a(org.andengine.d.b.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.e() == MotionEvent.ACTION_DOWN) {
                    hintCount++;
                    Log.d("xxx", "" + hintCount);
                    hintCountText.a(Integer.toString(hintCount));
                    scene.b((org.andengine.c.c.d) bonusSprite);
                    scene.c(bonusSprite);
                    suggestButton.a(true);
                    hintCountText.a(true);
                    return true;
                } else {
                    return super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
                }
            }
        };
        scene.a((org.andengine.c.c.d) bonusSprite);
        scene.b((org.andengine.c.b_2) bonusSprite);
        org.andengine.c.a.f rotationModifier = new org.andengine.c.a.f(30.0F, 8900.0F, new org.andengine.c.a.c.a() {
            @Override
            public void a(org.andengine.f.h.e<org.andengine.c.b_2> pModifier, org.andengine.c.b_2 pItem) {
                pModifier.c();
            }

            @Override
            public void b(org.andengine.f.h.e<org.andengine.c.b_2> pModifier, org.andengine.c.b_2 pItem) {
            }
        });
        bonusSprite.a(rotationModifier);

        bonusSprite.a(new org.andengine.c.a.d(3.5F, 0.0F, screenWidth, new org.andengine.c.a.c.a() {
            @Override
            public void a(org.andengine.f.h.e<org.andengine.c.b_2> pModifier, org.andengine.c.b_2 pItem) {
                GameActivity.this.v.a(new Runnable() {
                    @Override
                    public void run() {
                        bonusSprite.k();
                        bonusSprite.j();
                        scene.b((org.andengine.c.c.d) bonusSprite);
                        scene.c(bonusSprite);
                    }
                }, true);
            }

            @Override
            public void b(org.andengine.f.h.e<org.andengine.c.b_2> pModifier, org.andengine.c.b_2 pItem) {
            }
        }));
    }

    /**
     * Maps the level to an entry of leaderboard_ids_arr: level 1 uses entry 0, and levels above 50
     * share entry 49. Any Throwable, such as a shorter array, falls back to a fixed string.
     */
    private String getLeaderboardId() {
        String leaderboardId;
        try {
            int level = currentLevel <= 50 ? currentLevel : 50; //Leaderboard ids go up to level 50
            String[] ids = getResources().getStringArray(com.game.classic.pikaonet.R.array.leaderboard_ids_arr);
            leaderboardId = ids[level-1];
        } catch (Throwable e) {
            //default value on error
            e.printStackTrace();
            leaderboardId = "YOUR_LEADERBOARD_ID";
        }

        return leaderboardId;
    }

    /**
     * Inverse of getTileX with truncation: in mode 2, x = 130 gives (130 - 60)/40 = 1.75, which is
     * column 1. The touch handler only calls it inside the playable bounds.
     */
    private int getColumnFromX(float x) {
        return (int)((x - this.getBoardOffsetX()) / tileWidth);
    }

    private int getRowFromY(float y) {
        return (int)((y - this.getBoardOffsetY()) / tileHeight);
    }

    /**
     * Draws four lines around the cell and stores them in the border fields, replacing references
     * to any earlier border. Callers run removeBorders first so the old lines leave the scene.
     */
    private void drawBorder(int col, int row) {
        float left = getTileX(col);
        float top = getTileY(row);
        topBorder = new org.andengine.c.b.a_2(left, top, left + tileWidth, top, vertexBufferObjectManager);
        rightBorder = new org.andengine.c.b.a_2(left + tileWidth, top, left + tileWidth, top + tileHeight, vertexBufferObjectManager);
        bottomBorder = new org.andengine.c.b.a_2(left + tileWidth, top + tileHeight, left, top + tileHeight, vertexBufferObjectManager);
        leftBorder = new org.andengine.c.b.a_2(left, top + tileHeight, left, top, vertexBufferObjectManager);
        rightBorder.a(org.andengine.f.d.a.c);
        rightBorder.h(4.0F);

        topBorder.a(org.andengine.f.d.a.c);
        topBorder.h(4.0F);
        bottomBorder.a(org.andengine.f.d.a.c);
        bottomBorder.h(4.0F);
        leftBorder.a(org.andengine.f.d.a.c);
        leftBorder.h(4.0F);
        try {
            scene.b((org.andengine.c.b_2) topBorder);
            scene.b((org.andengine.c.b_2) rightBorder);
            scene.b((org.andengine.c.b_2) bottomBorder);
            scene.b((org.andengine.c.b_2) leftBorder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the tiles and takes the clock off the scene before asking. Yes finishes the activity.
     * No puts the clock back and shows the tiles only when time remains and scene.u() is false.
     * More opens MoreAppActivity.
     */
    private void showExitDialog(String title, String message) {
        setTilesVisible(false);
        scene.b(timerHandler);
        if (exitDialog == null) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

            alertDialogBuilder.setTitle(title);
            alertDialogBuilder
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton("Yes ! I am sure.", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            try {
                                finish();
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                    });
            alertDialogBuilder.setNegativeButton("No!", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    if(remainingTime > 0) {
                        scene.a(timerHandler);
                        if(!scene.u()) {
                            setTilesVisible(true);
                        }
                    }
                }
            });
            // The More listener is attached to the Button in onShow, because getButton has no
            // button before the dialog shows, and a listener passed here would close the dialog
            // after the click.
            alertDialogBuilder.setNeutralButton("More", null);

            exitDialog = alertDialogBuilder.create();

            exitDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    exitDialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startActivity(new Intent(getApplicationContext(), MoreAppActivity.class));
                        }
                    });
                }
            });
        }
        if (!exitDialog.isShowing()) {
            exitDialog.show();
        }
    }

    /**
     * Completes a match after removeMatchedPair's 0.3F delay, inside a(Runnable). It resets the
     * hinted tiles, scores the pair, removes the link lines and allows a new hint. It then either
     * shifts the board and re-enables taps after 0.25F, or moves to nextLevel when no tiles
     * remain, and clears busy at the end.
     */
    private void animateMatch(final ArrayList<org.andengine.c.b.a_2> lineList, final int x1, final int y1, final int x2, final int y2) {
        try {
            a(new Runnable() {
                @Override
                public void run() {
                    try {
                        // hintPath is null when no pair was found; the exception that follows is
                        // caught here, so scoring still runs.
                        tileSprites[hintPath[0].x][hintPath[0].y].e(1.0F);
                        tileSprites[hintPath[hintPath.length - 1].x][hintPath[hintPath.length - 1].y].e(1.0F);
                        scene.b(hintTimer);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The clamp keeps a late match from lowering the score.
                    if(remainingTime < 0) {
                        remainingTime = 0;
                    }
                    score = score + remainingTime * scorePerTime / totalTime;

                    scoreText.a(Integer.toString(score));
                    for (int i = 0; i < lineList.size(); i++) {
                        scene.c((org.andengine.c.b_2) lineList.get(i));
                    }
                    lineList.clear();
                    canSuggest = true;
                    // With no time left, neither the shift nor nextLevel runs.
                    if(remainingTime > 0) {
                        if(remainingTiles > 0) {
                            // Cases 1 to 13 each call reshuffleIfStuck at the end of their shift;
                            // 0 and any other value only check for a stuck board.
                            switch(pathStyle) {
                                case 0:
                                    Log.d("", "NONE");
                                    reshuffleIfStuck();
                                    break;
                                case 1:
                                    Log.d("", "LEFT");
                                    shiftTilesLeft(x1, y1, x2, y2);
                                    break;
                                case 2:
                                    Log.d("", "HAFT LEFT");
                                    shiftTilesHalfLeft(x1, y1, x2, y2);
                                    break;
                                case 3:
                                    Log.d("", "RIGHT");
                                    shiftTilesRight(x1, y1, x2, y2);
                                    break;
                                case 4:
                                    Log.d("", "HAFT RIGHT");
                                    shiftTilesHalfRight(x1, y1, x2, y2);
                                    break;
                                case 5:
                                    Log.d("", "UP");
                                    shiftTilesUp(x1, y1, x2, y2);
                                    break;
                                case 6:
                                    Log.d("", "HAFT UP");
                                    shiftTilesHalfUp(x1, y1, x2, y2);
                                    break;
                                case 7:
                                    Log.d("", "DOWN");
                                    shiftTilesDown(x1, y1, x2, y2);
                                    break;
                                case 8:
                                    Log.d("", "HAFT DOWN");
                                    shiftTilesHalfDown(x1, y1, x2, y2);
                                    break;
                                case 9:
                                    Log.d("", "CENTER");
                                    shiftTilesToCenter(x1, y1, x2, y2);
                                    break;
                                case 10:
                                    Log.d("", "CENTER LEFT");
                                    shiftTilesCenterLeft(x1, y1, x2, y2);
                                    break;
                                case 11:
                                    Log.d("", "HAFT CENTER LEFT");
                                    shiftTilesHalfCenterLeft(x1, y1, x2, y2);
                                    break;
                                case 12:
                                    Log.d("", "CENTER LEFT");
                                    shiftTilesCenterRight(x1, y1, x2, y2);
                                    break;
                                case 13:
                                    Log.d("", "HAFT CENTER RIGHT");
                                    shiftTilesHalfCenterRight(x1, y1, x2, y2);
                                    break;
                                default:
                                    reshuffleIfStuck();
                                    break;
                            }

                            org.andengine.b.b.b.b inputTimer = new org.andengine.b.b.b.b(0.25F, new org.andengine.b.b.b.a() {
                                @Override
                                public void a(org.andengine.b.b.b.b pTimerHandler) {
                                    inputEnabled = true;
                                }
                            });
                            scene.a(inputTimer);
                        } else if(remainingTiles <= 0) {
                            nextLevel();
                        }
                    }
                    busy = false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called once after loading, with the main scene. It adds the HUD texts and select sprites,
     * restores the saved level or starts a new one, and lays out the buttons from the right edge
     * leftwards. It then applies per-mode sizes; mode 0 hides every HUD item after they are added.
     */
    private void attachHud(org.andengine.c.c.e hudScene) {
        hudScene.b((org.andengine.c.b_2) this.scoreText);
        hudScene.b((org.andengine.c.b_2) this.timeText);
        hudScene.b((org.andengine.c.b_2) this.levelText);

        hudScene.b((org.andengine.c.b_2) this.messageText);

        hudScene.b((org.andengine.c.b_2) this.firstSelectSprite);
        hudScene.b((org.andengine.c.b_2) this.secondSelectSprite);

        this.firstSelectSprite.a(false);
        this.secondSelectSprite.a(false);

        this.currentLevel = loadCurrentLevel();
        this.levelText.a("Level : " + Integer.toString(currentLevel));

        SharedPreferences sp = getSharedPreferences("LEVEL_MAP_KEY_" + playMode, Context.MODE_PRIVATE);
        // A saved game for this level is resumed only if it still had time left; otherwise a new
        // board is generated. A finished level holds its int score under this key, so reading it
        // as a String throws and the catch starts a fresh level.
        try {
            String strGameSave = sp.getString(String.valueOf(currentLevel), null);
            if(strGameSave != null) {
                GameSave gameSave = GameSave.fromJson(strGameSave);
                if (gameSave != null && gameSave.remainingTime > 0) {
                    this.board = gameSave.board;
                    this.hintCount = gameSave.hintCount;
                    this.remainingTiles = gameSave.remainingPairs;

                    this.remainingTime = gameSave.remainingTime;
                    this.totalTime = gameSave.totalTime;
                    this.score = gameSave.score;
                    this.pathStyle = gameSave.pathStyle;

                    this.timeBarWidth = gameSave.timeBarWidth;

                    this.startLevel(false);
                } else {
                    this.startLevel(true);
                }
            } else {
                this.startLevel(true);
            }
        } catch(Throwable e) {
            e.printStackTrace();
            this.startLevel(true);
        }
        // Buttons chain leftwards from the pause button at screenWidth minus pauseTexture.b().
        // Each next button is placed from the previous one's f() value minus its own width and a
        // gap of 10, 10 or 25. The hintCountText position at 322 is replaced by the later call.
        if(playMode != 0){

            pauseButton.a(screenWidth - pauseTexture.b(), 5.0F);

            hudScene.b((org.andengine.c.b_2) suggestButton);

            hintCountText.a(322.0F, hudOffsetY);
            hudScene.b((org.andengine.c.b_2) hintCountText);

            soundButton.a(pauseButton.f() - soundTexture.b() - 10.0F, 5.0F);
            hudScene.b((org.andengine.c.b_2) soundButton);

            suggestButton.a(soundButton.f() - suggestButton.u() - 10.0F, 5.0F);
            hintCountText.a(suggestButton.f() - 10.0F, 5.0F);

            hudScene.b((org.andengine.c.b_2) pauseButton);
            highscoreButton.a(suggestButton.f() - highscoreTexture.b() - 25.0F, 5.0F);
            hudScene.b((org.andengine.c.b_2) highscoreButton);

            hudScene.a((org.andengine.c.c.d) suggestButton);
            hudScene.a((org.andengine.c.c.d) soundButton);
            hudScene.a((org.andengine.c.c.d) pauseButton);
            hudScene.a((org.andengine.c.c.d) highscoreButton);
        }

        scene.b((org.andengine.c.b_2) this.timeoutSprite);

        // The countdown is added to this scene here, so it starts only after the HUD and first
        // level exist.
        hudScene.a(this.timerHandler);
        hudScene.a(instance);
        hudScene.b((org.andengine.c.b_2) timeBarSprite);
        // Mode 3 passes 0.4F to each button's e and -10 to its c, and moves the time-out picture
        // to y 30. Modes 1 and 2 pass 0.6F and 2. Mode 0 hides everything, and any other mode
        // keeps the defaults.
        if(playMode == 3){
            levelText.b(90.0F);
            timeText.b(220.0F);
            pauseButton.e(0.4F);
            soundButton.e(0.4F);
            suggestButton.e(0.4F);
            highscoreButton.e(0.4F);

            hintCountText.a(suggestButton.f() - 4.0F, 3.0F);

            pauseButton.c(-10.0F);
            soundButton.c(-10.0F);
            suggestButton.c(-10.0F);
            highscoreButton.c(-10.0F);

            timeoutSprite.a(screenWidth / 2 - timeoutTexture.b() / 2.0F, 30.0F);

        } else if(playMode != 2 && playMode != 1){
            if(playMode == 0) {
                levelText.a(false);
                timeText.a(false);
                scoreText.a(false);
                pauseButton.a(false);
                soundButton.a(false);
                suggestButton.a(false);
                hintCountText.a(false);
                highscoreButton.a(false);
            }
        } else {
            levelText.b(150.0F);
            timeText.b(380.0F);
            pauseButton.e(0.6F);
            soundButton.e(0.6F);
            suggestButton.e(0.6F);
            highscoreButton.e(0.6F);
            pauseButton.c(2.0F);
            soundButton.c(2.0F);
            suggestButton.c(2.0F);
            highscoreButton.c(2.0F);
        }
    }

    /**
     * Shows or hides every occupied tile and the newest star inside a(Runnable), removing the
     * selection border first. A null board or sprite grid only logs an error.
     */
    private void setTilesVisible(final boolean visible) {

        try {
            a(new Runnable() {
                @Override
                public void run() {
                    removeBorders();

                    if(board != null && tileSprites != null) {
                        for(int i = 1; i <= columns; i++) {
                            for(int j = 1; j <= rows; j++) {
                                if(board[i][j] != -1) {
                                    tileSprites[i][j].a(visible);
                                }
                            }
                        }

                        if(bonusSprite != null) {
                            bonusSprite.a(visible);
                        }
                    } else {
                        Log.e(TAG, "Card matrix or spriteCardGame is null ! can't set visible");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "error setVisibleSpriteCardGameItems");
        }
    }

    /**
     * Breadth-first search over empty cells with at most two turns; the search starts at (c2, r2)
     * and the found path is stored in pathCols/pathRows.
     */
    private void findPath(int[][] board, int c1, int r1, int c2, int r2) {
        Queue<GameActivity.PathNode> q = new LinkedList<>();
        // W and H include the outer ring, so a path may run around the tiles along cells 0 and
        // W-1.
        int W = columns+2;
        int H = rows+2;
        int[] parents = new int[W*H];

        int i;
        for(i = 0; i < W*H; ++i) {
            parents[i] = 0;
        }

        // In parents, 0 means "not reached yet" and any other value is the encoded parent cell. The
        // start gets -1 so it is never queued a second time.
        parents[r2*W+c2] = -1;
        GameActivity.PathNode p = new GameActivity.PathNode(c2, r2, 0);
        q.add(p);

        while(!q.isEmpty()) {
            p = q.remove();
            // Breadth-first order reaches the target with the fewest segments first. The path
            // holds only segment ends, steps+1 points, with the search start at index 0 and the
            // target last.
            if(p.col == c1 && p.row == r1) {
                pathLength = p.steps+1;

                for(i = pathLength-1; i >= 0; --i) {
                    pathCols[i] = p.col;
                    pathRows[i] = p.row;
                    int parent = parents[p.row*W+p.col];
                    p.row = parent%W;
                    p.col = parent/W;
                }
                break;
            }

            // steps counts the straight segments taken; expanding only below 3 allows at most
            // three segments.
            if(p.steps < 3) {
                for(i = 0; i < 4; ++i) {
                    int col = p.col;
                    int row = p.row;
                    col += dirCols[i];

                    // Each direction slides cell by cell while the cell is in bounds and empty.
                    // Every cell passed becomes a node one segment further, with the segment's
                    // start as its parent. The target must be -1 in the given board, which
                    // findPointsBetween arranges.
                    for(row += dirRows[i]; col >= 0 && col < W && row >= 0 && row < H && board[col][row] == -1; row += dirRows[i]) {
                        if(parents[row*W+col] == 0) {
                            // Parents are encoded as col*W+row and decoded as row = parent%W and
                            // col = parent/W. This works because rows+2 is below W in every mode
                            // that loadPlayMode sets.
                            parents[row*W+col] = p.col*W+p.row;
                            q.add(new GameActivity.PathNode(col, row, p.steps+1));
                        }
                        col += dirCols[i];
                    }
                }
            }
        }

    }

    /**
     * isDestroyed needs API 17, so on older devices only isFinishing is checked.
     */
    private boolean isActivityAlive(Activity activity) {
        boolean isAlive = false;
        if (null == activity || activity.isFinishing()) {
            Log.e(TAG, "Activity is Finishing or destroyed!");
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
                Log.e(TAG, "Activity is Finishing or destroyed!");
            } else {
                isAlive = true;
            }
        }
        return isAlive;
    }

    /**
     * Replaces the content view with a FrameLayout that holds the render view w at full size and
     * the ad view at bottom centre. The ad request is posted with a 10000 ms delay, and the view
     * uses a software layer above API 10. The listener's a() callback hides the view and shows it
     * again. Nothing is built if the activity is finishing or destroyed.
     */
    private void initAds(GameActivity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (isActivityAlive(activity)) {
                    FrameLayout layout = new FrameLayout(activity);
                    FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.FILL);
                    FrameLayout.LayoutParams bannerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                    adView = new e_2(activity);
                    adView.setAdSize(d_2.g);
                    adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                    adView.setVisibility(View.VISIBLE);
                    adView.refreshDrawableState();
                    adView.setAdListener(new com.google.android.gms.ads.a_2() {
                        @Override
                        public void a() {
                            super.a();
                            adView.setVisibility(View.GONE);
                            adView.setVisibility(View.VISIBLE);
                            adView.refreshDrawableState();
                        }
                    });
                    final c_2 adRequest = new c_2.a().a();

                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            adView.a(adRequest);
                        }
                    }, 10000L);

                    try {
                        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
                            adView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    w = new org.andengine.opengl.e.d(activity);
                    w.a(v, activity);

                    FrameLayout.LayoutParams glLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    glLayoutParams.gravity = Gravity.CENTER;
                    layout.addView(w, glLayoutParams);
                    layout.addView(adView, bannerParams);
                    setContentView(layout, adParams);
                }
            }
        });
    }

	/**
	 * steps is the number of straight segments from the search start.
	 */
	public static class PathNode {
		public int col;
		public int row;
		public int steps;

		public PathNode(int col, int row, int steps) {
			this.col = col;
			this.row = row;
			this.steps = steps;
		}
	}

	/**
	 * Loads one asset into the atlas at offset (0,0), so each atlas created here holds a single
	 * image.
	 */
	public org.andengine.opengl.c.c.b createTextureRegion(org.andengine.opengl.c.a.a.a_2 pTextureAtlas, String assetPath){
		return org.andengine.opengl.c.a.a.b.a(pTextureAtlas, this, assetPath, 0, 0);
	}

	/**
	 * When org.andengine.a_2.a() returns false, this shows a toast and ends the process with
	 * System.exit(0) before the superclass runs.
	 */
	@Override
	protected synchronized void a() {
		if(!org.andengine.a_2.a()){
			a("Sorry Your Device Not Supported !!", Toast.LENGTH_LONG);
			System.exit(0);
		}
		super.a();
	}

	/**
	 * Submits to the leaderboard for the current level, so the level must still be the one just
	 * played when this runs.
	 */
	public void onScoreChanged(int score) {
		gameHelper.submitScore(getLeaderboardId(), score);
	}

	/**
	 * Moves tiles toward the middle column: with 12 columns, tiles in columns above centerIndex
	 * get shiftLeft and those below get shiftRight. When both tiles are on one side, the two-tile
	 * shift method is reused; mixed cases shift each tile separately. The branches cover every
	 * pair of columns.
	 */
	public void shiftTilesToCenter(int i, int j, int m, int l) {

		if (i > centerIndex && m > centerIndex) {
			shiftTilesLeft(i, j, m, l);
		} else if (i < centerIndex && m < centerIndex) {
			shiftTilesRight(i, j, m, l);
		} else if (i < centerIndex && m > centerIndex) {//middle
			pathRenderer.shiftRight(i, j, tileWidth);
			pathRenderer.shiftLeft(m, l, tileWidth);
			reshuffleIfStuck();
		} else if (i > centerIndex && m < centerIndex) {//middle
			pathRenderer.shiftLeft(i, j, tileWidth);
			pathRenderer.shiftRight(m, l, tileWidth);
			reshuffleIfStuck();
		} else if (i == centerIndex) {// row
			if (m == centerIndex) {//center
				pathRenderer.shiftLeft(i, j, tileWidth);
				pathRenderer.shiftRight(m, l, tileWidth);
				reshuffleIfStuck();
			} else if (m > centerIndex) {//right
				pathRenderer.shiftRight(i, j, tileWidth);
				pathRenderer.shiftLeft(m, l, tileWidth);
				reshuffleIfStuck();
			} else {//left
				pathRenderer.shiftLeft(i, j, tileWidth);
				pathRenderer.shiftRight(m, l, tileWidth);
				reshuffleIfStuck();
			}
		} else if (m == centerIndex) {//col
			if (i > centerIndex) {
				pathRenderer.shiftLeft(i, j, tileWidth);
				pathRenderer.shiftRight(m, l, tileWidth);
				reshuffleIfStuck();
			} else {
				pathRenderer.shiftRight(i, j, tileWidth);
				pathRenderer.shiftLeft(m, l, tileWidth);
				reshuffleIfStuck();
			}
		}
	}

	/**
	 * Uses request code 1; onActivityResult forwards the result to gameHelper.
	 */
	public void showLeaderboard(String leaderboardId) {
		startActivityForResult(gameHelper.getLeaderboardIntent(leaderboardId), 1);
	}

	/**
	 * Ids match createMenuScene: 0 replay, 1 reset, 3 resume, 4 exit, 5 high score. Resume applies
	 * only while time remains and otherwise reports the item as unhandled. Dialogs go through
	 * runOnUiThread because Android dialogs need a Looper thread such as the main thread.
	 */
	@Override
	public boolean a(a_2 pMenuScene, org.andengine.c.c.b.b.a_2 pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY) {
		boolean handled = true;
		switch(pMenuItem.a()) {
			//REPLAY
			case 0:
				startLevel(true);
				hideTimeout();
				menuScene.z();
				break;
			//RESET GAME
			case 1:
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						showResetDialog();
					}
				});
				break;
			//RESUME GAME
			case 3:
				if (remainingTime > 0) {
					hideTimeout();
					menuScene.z();
					setTilesVisible(true);
					break;
				}
				handled = false;
				break;
			//EXIT GAME
			case 4:
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						showExitDialog("Confirm Exit", "Are you want sure exit?");
					}
				});
				break;
			//HIGH SCORE
			case 5:
				showLeaderboard(getLeaderboardId());
				break;
			default:
				handled = false;
				break;
		}
		return handled;
	}

	/**
	 * Handles ACTION_DOWN only inside the playable cells while input is enabled; in mode 2 that is
	 * x 100..580 and y 45..345. A tap on an empty cell does nothing. The first tap selects, a tap
	 * on the same cell deselects, a tap on a different kind or an unlinkable same kind moves the
	 * selection, and a linkable pair is removed. The event is always consumed.
	 */
	@Override
	public boolean a(org.andengine.c.c.e pScene, org.andengine.d.b.a_2 pSceneTouchEvent) {
		float offsetX = getBoardOffsetX();
		float offsetY = getBoardOffsetY();
		if (inputEnabled && pSceneTouchEvent.e() == MotionEvent.ACTION_DOWN
				&& pSceneTouchEvent.b() >= tileWidth + offsetX && pSceneTouchEvent.b() <= offsetX + tileWidth + tileWidth * columns
				&& pSceneTouchEvent.c() >= tileHeight + offsetY && pSceneTouchEvent.c() <= offsetY + tileHeight + tileHeight * rows) {
			int col = getColumnFromX(pSceneTouchEvent.b());
			int row = getRowFromY(pSceneTouchEvent.c());
			if (board[col][row] != -1) {
				selectSound.d();
				if (!hasSelection) {
					hasSelection = true;
					selectedCol = col;
					selectedRow = row;
					removeBorders();
					drawBorder(col, row);
				} else if (selectedCol == col && selectedRow == row) {
					removeBorders();
					hasSelection = false;
				} else if (col != selectedCol || row != selectedRow) {
					// findPointsBetween also fills pathCols and pathRows, which removeMatchedPair
					// draws straight afterwards.
					if (board[col][row] == board[selectedCol][selectedRow]) {
						if (findPointsBetween(selectedCol, selectedRow, col, row) == null) {
							startSound.d();
							Log.d(TAG, "Khong an dc!");
							selectedCol = col;
							selectedRow = row;
							hasSelection = true;
							removeBorders();
							drawBorder(col, row);
						} else {
							// Input stays off until animateMatch's 0.25F timer, rebuildBoard or
							// game over turns it back on.
							inputEnabled = false;
							// remainingTiles starts at columns*rows and drops by 2 per match, so
							// 72 tiles need 36 matches to reach 0.
							remainingTiles -= 2;
							Log.d("xxx", "" + remainingTiles);
							removeBorders();
							// On the last match the board cells are left as they are. animateMatch
							// then sees remainingTiles <= 0 and moves on to nextLevel.
							if (remainingTiles <= 0) {
								removeMatchedPair(selectedCol, selectedRow, col, row);
							} else {
								board[selectedCol][selectedRow] = -1;
								board[col][row] = -1;
								hasSelection = false;
								removeMatchedPair(selectedCol, selectedRow, col, row);
							}
						}
					} else {
						startSound.d();
						selectedCol = col;
						selectedRow = row;
						hasSelection = true;
						removeBorders();
						drawBorder(col, row);
					}
				}
			}
		}
		return true;
	}

	/**
	 * loadPlayMode must run before the camera is built, because the camera and every later layout
	 * call read screenWidth and screenHeight. The device's pixel size goes into the engine options
	 * with fixed landscape.
	 */
	@Override
	public org.andengine.b.c.b b() {
        DisplayMetrics localDisplayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(localDisplayMetrics);
        int widthPixels = localDisplayMetrics.widthPixels;
        int heightPixels = localDisplayMetrics.heightPixels;
        Log.d("size","w="+widthPixels);
        Log.d("size","h="+heightPixels);
        loadPlayMode();
        this.camera = new org.andengine.b.a.a_2(0.0F, 0.0F, screenWidth, screenHeight);
		org.andengine.b.c.b engineOptions = new org.andengine.b.c.b(true, org.andengine.b.c.e.LANDSCAPE_FIXED, new org.andengine.b.c.a.c(widthPixels, heightPixels), this.camera);
        engineOptions.d().a(true).b(true);
        return engineOptions;
	}

	/**
	 * Only ever uses shiftLeft, so tiles left of centerIndex stay put. Two tiles on the left get
	 * only the stuck check, and two on the right reuse shiftTilesLeft. Mixed pairs shift just the
	 * tile in the larger column, or the first-selected one when both are in the centre.
	 */
	public void shiftTilesCenterLeft(int i, int j, int m, int l) {
		if (i > centerIndex && m > centerIndex) {
			shiftTilesLeft(i, j, m, l);
		} else if (i < centerIndex && m < centerIndex) {
			reshuffleIfStuck();
		} else if (i < centerIndex && m > centerIndex) {//middle
			pathRenderer.shiftLeft(m, l, tileWidth);
			reshuffleIfStuck();
		} else if (i > centerIndex && m < centerIndex) {//middle
			pathRenderer.shiftLeft(i, j, tileWidth);
			reshuffleIfStuck();
		} else if (i == centerIndex) {// row
			if (m == centerIndex) {//center
				pathRenderer.shiftLeft(i, j, tileWidth);
				reshuffleIfStuck();
			} else if (m > centerIndex) {//right
				pathRenderer.shiftLeft(m, l, tileWidth);
				reshuffleIfStuck();
			} else {//left
				pathRenderer.shiftLeft(i, j, tileWidth);
				reshuffleIfStuck();
			}
		} else if (m == centerIndex) {//col
			if (i > centerIndex) {
				pathRenderer.shiftLeft(i, j, tileWidth);
				reshuffleIfStuck();
			} else {
				pathRenderer.shiftLeft(m, l, tileWidth);
				reshuffleIfStuck();
			}
		}
	}

	/**
	 * Keeps the vertex buffer manager for all later text and sprites. It then loads the TTF font
	 * from the font/ assets at fontSize, in white, onto a 512x512 atlas.
	 */
	@Override
	protected void c() {
		this.vertexBufferObjectManager = m();
		org.andengine.opengl.a.b.a("font/");
    	org.andengine.opengl.c.a.a.a_2 fontTextureAtlas = new org.andengine.opengl.c.a.a.a_2(n(), 512, 512, org.andengine.opengl.c.f.f);
		this.font = org.andengine.opengl.a.b.a(o(), fontTextureAtlas, this.getAssets(), "PokemonSoild.ttf", fontSize, true, Color.WHITE);
		this.font.d();
	}

	/**
	 * Same branches as shiftTilesCenterLeft, except that two tiles right of centre use
	 * shiftTilesHalfLeft, which moves only one of them.
	 */
	public void shiftTilesHalfCenterLeft(int i, int j, int m, int l) {
		if (i > centerIndex && m > centerIndex) {
			shiftTilesHalfLeft(i, j, m, l);
		} else if (i < centerIndex && m < centerIndex) {//left
			reshuffleIfStuck();
		} else if (i < centerIndex && m > centerIndex) {//middle
			pathRenderer.shiftLeft(m, l, tileWidth);
			reshuffleIfStuck();
		} else if (i > centerIndex && m < centerIndex) {//middle
			pathRenderer.shiftLeft(i, j, tileWidth);
			reshuffleIfStuck();
		} else if (i == centerIndex) {// row
			if (m == centerIndex) {//center
				pathRenderer.shiftLeft(i, j, tileWidth);
				reshuffleIfStuck();
			} else if (m > centerIndex) {//right
				pathRenderer.shiftLeft(m, l, tileWidth);
				reshuffleIfStuck();
			} else {//left
				pathRenderer.shiftLeft(i, j, tileWidth);
				reshuffleIfStuck();
			}
		} else if (m == centerIndex) {//col
			if (i > centerIndex) {
				pathRenderer.shiftLeft(i, j, tileWidth);
				reshuffleIfStuck();
			} else {
				pathRenderer.shiftLeft(m, l, tileWidth);
				reshuffleIfStuck();
			}
		}
	}

	/**
	 * Returns the scene at once with a centred Loading text. A background thread loads textures
	 * and sounds. When it finishes, the queued runnable removes the text, builds the menu and
	 * attaches the HUD, which also starts the first level. Ads are set up only outside mode 0.
	 */
	@Override
	protected org.andengine.c.c.e d() {
		Log.d(TAG, "onCreateScene");
		v.a(new org.andengine.c.g.c());

		this.scene = new org.andengine.c.c.e();
		// The background colour is (165, 194, 237) scaled to the 0..1 range.
		scene.a(new org.andengine.c.c.a.a(165F/255F, 194F/255F, 237F/255F, 1.0F));

		this.loadingText = new b_2(0.0F, 0.0F, font, "Loading...", vertexBufferObjectManager);
		loadingText.e(1.5F);
		loadingText.a((screenWidth - loadingText.u()) / 2.0F, (screenHeight - loadingText.g_()) / 2.0F);
		this.scene.b((org.andengine.c.b_2) loadingText);
		this.scene.c(true);

		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				GameActivity.this.loadTextures();

				// Repeats the request until the activity reports landscape.
				while (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				}

				// The scene work is handed to v.b instead of running directly on the loader
				// thread.
				v.b(new Runnable() {
					@Override
					public void run() {
						scene.c(loadingText);
						menuScene = createMenuScene();
						GameActivity.this.attachHud(GameActivity.this.scene);
						// Music starts here only when soundOn is true, which it is not by default.
						if(!bgMusic.i() && soundOn)
							bgMusic.d();
					}
				});
			}
		});
		thread.start();

		if(playMode != 0) {
			initAds(this);
		}

		return this.scene;
	}

	/**
	 * Only ever uses shiftRight. Two tiles right of centerIndex get only the stuck check, and two
	 * on the left reuse shiftTilesRight. Mixed pairs shift just the tile in the smaller column, or
	 * the second-selected one when both are in the centre.
	 */
	public void shiftTilesCenterRight(int i, int j, int m, int l) {
		if (i > centerIndex && m > centerIndex) {
			reshuffleIfStuck();
		} else if (i < centerIndex && m < centerIndex) {
			shiftTilesRight(i, j, m, l);
		} else if (i < centerIndex && m > centerIndex) {//middle
			pathRenderer.shiftRight(i, j, tileWidth);
			reshuffleIfStuck();
		} else if (i > centerIndex && m < centerIndex) {//middle
			pathRenderer.shiftRight(m, l, tileWidth);
			reshuffleIfStuck();
		} else if (i == centerIndex) {// row
			if (m == centerIndex) {//center
				pathRenderer.shiftRight(m, l, tileWidth);
				reshuffleIfStuck();
			} else if (m > centerIndex) {//right
				pathRenderer.shiftRight(i, j, tileWidth);
				reshuffleIfStuck();
			} else {//left
				pathRenderer.shiftRight(m, l, tileWidth);
				reshuffleIfStuck();
			}
		} else if (m == centerIndex) {//col
			if (i > centerIndex) {
				pathRenderer.shiftRight(m, l, tileWidth);
				reshuffleIfStuck();
			} else {
				pathRenderer.shiftRight(i, j, tileWidth);
				reshuffleIfStuck();
			}
		}
	}

	/**
	 * Builds five text items with ids 0, 1, 3, 4 and 5; id 2 is not used, and the ids must stay in
	 * step with the switch in the menu handler. Each item uses standard alpha blending
	 * (GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA), and the activity is set as the menu's listener.
	 */
	protected a_2 createMenuScene() {
		a_2 pMenuScene = new a_2(this.camera);

		final int MENU_REPLAY = 0;
		final int MENU_RESET = 1;
		final int MENU_RESUME = 3;
		final int MENU_EXIT = 4;
		final int MENU_HIGH_SCORE = 5;

		final org.andengine.c.c.b.b.a_2 replayMenuItem = new org.andengine.c.c.b.b.a.b(new org.andengine.c.c.b.b.b(MENU_REPLAY, this.font, "REPLAY", m()), new org.andengine.f.d.a(1.0F, 0.0F, 0.0F), new org.andengine.f.d.a(0.0F, 0.0F, 0.0F));
		replayMenuItem.a(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		pMenuScene.a(replayMenuItem);

		final org.andengine.c.c.b.b.a_2 resetMenuItem = new org.andengine.c.c.b.b.a.b(new org.andengine.c.c.b.b.b(MENU_RESET, this.font, "RESET GAME", m()), new org.andengine.f.d.a(1.0F, 0.0F, 0.0F), new org.andengine.f.d.a(0.0F, 0.0F, 0.0F));
		resetMenuItem.a(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		pMenuScene.a(resetMenuItem);

		final org.andengine.c.c.b.b.a_2 resumeGameMenuItem = new org.andengine.c.c.b.b.a.b(new org.andengine.c.c.b.b.b(MENU_RESUME, this.font, "RESUME GAME", m()), new org.andengine.f.d.a(1.0F, 0.0F, 0.0F), new org.andengine.f.d.a(0.0F, 0.0F, 0.0F));
		resumeGameMenuItem.a(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		pMenuScene.a(resumeGameMenuItem);

		final org.andengine.c.c.b.b.a_2 scoreMenuItem = new org.andengine.c.c.b.b.a.b(new org.andengine.c.c.b.b.b(MENU_HIGH_SCORE, this.font, "HIGH SCORE", m()), new org.andengine.f.d.a(1.0F, 0.0F, 0.0F), new org.andengine.f.d.a(0.0F, 0.0F, 0.0F));
		scoreMenuItem.a(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		pMenuScene.a(scoreMenuItem);
		final org.andengine.c.c.b.b.a_2 exitMenuItem = new org.andengine.c.c.b.b.a.b(new org.andengine.c.c.b.b.b(MENU_EXIT, this.font, "EXIT GAME", m()), new org.andengine.f.d.a(1.0F, 0.0F, 0.0F), new org.andengine.f.d.a(0.0F, 0.0F, 0.0F));
		exitMenuItem.a(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		pMenuScene.a(exitMenuItem);

		pMenuScene.A();
		pMenuScene.b(false);
		pMenuScene.a((a_2.a) this);
		return pMenuScene;
	}

	/**
	 * Mirror of shiftTilesHalfCenterLeft: the same as shiftTilesCenterRight, except that two tiles
	 * left of centre use shiftTilesHalfRight.
	 */
	public void shiftTilesHalfCenterRight(int i, int j, int m, int l) {
		if (i > centerIndex && m > centerIndex) {
			reshuffleIfStuck();
		} else if (i < centerIndex && m < centerIndex) {
			shiftTilesHalfRight(i, j, m, l);
		} else if (i < centerIndex && m > centerIndex) {//middle
			pathRenderer.shiftRight(i, j, tileWidth);
			reshuffleIfStuck();
		} else if (i > centerIndex && m < centerIndex) {//middle
			pathRenderer.shiftRight(m, l, tileWidth);
			reshuffleIfStuck();
		} else if (i == centerIndex) {// row
			if (m == centerIndex) {//center
				pathRenderer.shiftRight(m, l, tileWidth);
				reshuffleIfStuck();
			} else if (m > centerIndex) {//right
				pathRenderer.shiftRight(i, j, tileWidth);
				reshuffleIfStuck();
			} else {//left
				pathRenderer.shiftRight(m, l, tileWidth);
				reshuffleIfStuck();
			}
		} else if (m == centerIndex) {//col
			if (i > centerIndex) {
				pathRenderer.shiftRight(m, l, tileWidth);
				reshuffleIfStuck();
			} else {
				pathRenderer.shiftRight(i, j, tileWidth);
				reshuffleIfStuck();
			}
		}
	}

	@Override
	public synchronized void f() {
		super.f();
	}

	/**
	 * Forwards results, including the leaderboard request with code 1, to gameHelper.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		gameHelper.a(requestCode, resultCode, data);
	}

	/**
	 * instance is set here and later passed as the menu listener and to the HUD scene.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Keys are ignored until loading has created both scenes. Menu toggles the pause menu while
	 * time remains, hiding the tiles when it opens; Back asks to exit. Other keys go to the
	 * superclass.
	 */
	@Override
	public boolean onKeyDown(int pKeyCode, KeyEvent pEvent) {
		if (pEvent.getAction() == KeyEvent.ACTION_DOWN && scene != null && menuScene != null) {
			if (pKeyCode == KeyEvent.KEYCODE_MENU && remainingTime > 0) {
                if (this.scene.u()) {
                    menuScene.x();
                    menuScene.z();
                    setTilesVisible(true);
                    menuScene.a((a_2.a) this);
                } else {
                    setTilesVisible(false);
                    this.scene.a(menuScene, false, true, true);
                    menuScene.a((a_2.a) this);
                }

                return true;
            } else if (pKeyCode == KeyEvent.KEYCODE_BACK) {
				showExitDialog("Confirm Exit", "Are you want sure exit?");
				return true;
			}
		}

		return super.onKeyDown(pKeyCode, pEvent);
	}

	/**
	 * Pauses music only when sound is on and it is playing, then calls v.d() when v.b() is true.
	 */
	@Override
	protected void onPause()
	{
		Log.d(TAG, "Onpause");
		if(soundOn && this.bgMusic != null && this.bgMusic.i()) {
				bgMusic.e();
		}
		if(v != null && v.b()) {
			v.d();
		}
		super.onPause();
	}

	/**
	 * gameHelper is created here, after onCreate, with an empty listener; onActivityResult and the
	 * leaderboard calls use it.
	 */
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		gameHelper = new com.google.a.a.a.a(this, 1);
	    gameHelper.a(false);
	    com.google.a.a.a.a.a_2 listener = new com.google.a.a.a.a.a_2() {
			@Override
			public void a() {}

			@Override
			public void b() {}
		};
		gameHelper.a(listener);
	}

	/**
	 * Resumes music only when sound is on and it is not already playing.
	 */
	@Override
	protected synchronized void onResume() {
		Log.d(TAG, "onResume");
		if(soundOn && bgMusic != null && !bgMusic.i()){
			bgMusic.d();
		}
		if (v != null) {
			v.c();
			super.onResume();
		}
	}

	/**
	 * Looks for any pair of equal tiles that findPointsBetween can link, stopping at the first and
	 * keeping its link in hintPath for the hint button. Each attempt overwrites hintPath, so after
	 * a fruitless search it is null whenever at least one equal pair was tried. If no pair links,
	 * a 0.5F timer rebuilds the board with a shuffle. With 72 tiles this tries up to 72*71/2 =
	 * 2556 pairs.
	 */
	private void reshuffleIfStuck() {
		int sameFaces = 0;
		ArrayList<Integer> colList = new ArrayList<Integer>();
		ArrayList<Integer> rowList = new ArrayList<Integer>();
		int k = 0;
        int i,j;
		for(i = 1; i <= columns; i++) {
			for(j = 1; j <= rows; j++) {
				if(this.board[i][j] != -1) {
					// Occupied cells are listed column by column, with rows inside, so pair order
					// follows that scan.
					colList.add(k, i);
					rowList.add(k, j);
					k++;
				}
			}
		}

        int[][] copyCardBoard = new int[columns+2][rows+2];
        for(i = 0; i <= columns + 1; i++) {
            for(j = 0; j <= rows+1; j++) {
                copyCardBoard[i][j] = board[i][j];
            }
        }

		// The outer test stops the scan once a pair is found; the inner break alone would only end
		// the current set of attempts.
		for(i = 0; i < k-1 && sameFaces <= 0; i++) {
			for(j = k-1; j > i; j--) {
                if(copyCardBoard[colList.get(i)][rowList.get(i)] == copyCardBoard[colList.get(j)][rowList.get(j)] && sameFaces == 0) {
                    int tmp = copyCardBoard[colList.get(j)][rowList.get(j)];
                    copyCardBoard[colList.get(j)][rowList.get(j)] = -1;
                    copyCardBoard[colList.get(i)][rowList.get(i)] = -1;

                    hintPath = findPointsBetween(colList.get(i), rowList.get(i), colList.get(j), rowList.get(j));
                    if(hintPath != null) {
                        ++sameFaces;
                    }

                    copyCardBoard[colList.get(j)][rowList.get(j)] = tmp;
                    copyCardBoard[colList.get(i)][rowList.get(i)] = tmp;

                    if(sameFaces > 0) {
                        break;
                    }
                }
			}
		}

        if(sameFaces <= 0) {
            org.andengine.b.b.b.b shuffleTimer = new org.andengine.b.b.b.b(0.5F, new org.andengine.b.b.b.a() {
                @Override
                public void a(org.andengine.b.b.b.b pTimerHandler) {
                    rebuildBoard(true);
                }
            });
            scene.a(shuffleTimer);
        }
	}

	/**
	 * Puts hintTimer on the scene to pulse the ends of hintPath and spends one hint. At 0 hints,
	 * the button and its count are hidden. Does nothing when reshuffleIfStuck found no link.
	 */
	private void showHint() {
        if (hintPath != null && hintPath.length > 0) {
            a(new Runnable() {
                @Override
                public void run() {
                    scene.a(hintTimer);
                    hintCount--;
                    hintCountText.a(Integer.toString(hintCount));
                    if (hintCount == 0) {
                        suggestButton.a(false);
                        hintCountText.a(false);
                    }
                }
            });
        }
    }

	/**
	 * The border fields are null before the first drawBorder; any exception from scene.c is caught
	 * and logged.
	 */
	private void removeBorders() {
		if(this.scene == null) {
			Log.e(TAG, "Scene is null can't removeBolder");
		} else {
			try {
				this.scene.c(this.topBorder);
				this.scene.c(this.rightBorder);
				this.scene.c(this.bottomBorder);
				this.scene.c(this.leftBorder);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Left edge of a cell: in mode 2, column 1 is at 60 + 40 = 100.
	 */
	private float getTileX(int col) {
		return getBoardOffsetX() + col * tileWidth;
	}

	private float getTileY(int row) {
		return getBoardOffsetY() + row * tileHeight;
	}

	private static enum Direction {
		Left, Right, Up, Down, None;

		private Direction() {
		}
	}

	/**
	 * Reads PLAY_MODE from the intent and sets the layout table. Mode 0 is 17x8 with 400 time,
	 * mode 1 is 16x6 with 400, mode 2 is 12x6 with 320, and any other value is 8x4 on a 530x320
	 * screen with 140. totalCards then becomes 136, 96, 72 or 32, and centerIndex is 9 for 16
	 * columns and 5 for 8.
	 */
	private void loadPlayMode(){
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            playMode = intent.getExtras().getInt("PLAY_MODE");
        }
        if(playMode == 0){
            screenWidth = 700;
            screenHeight = 400;
            columns = 17;
            rows = 8;
            tileScale = 2.0F;
            matchTypes = 5;
            initialTime = 400;
            fontSize = 32;
            tileWidth = 40.0F;
            tileHeight = 50.0F;
        } else if(playMode == 1){
            screenWidth = 700;
            screenHeight = 400;
            columns = 16;
            rows = 6;
            tileScale = 2.0F;
            matchTypes = 2;
            initialTime = 400;
            fontSize = 32;
            tileWidth = 40.0F;
            tileHeight = 50.0F;
        } else if(playMode == 2){
            screenWidth = 700;
            screenHeight = 400;
            columns = 12;
            rows = 6;
            tileScale = 4.5F;
            matchTypes = 3;
            initialTime = 320;
            fontSize = 32;
            tileWidth = 40.0F;
            tileHeight = 50.0F;
        } else {
            screenWidth = 530;
            screenHeight = 320;
            columns = 8;
            rows = 4;
            tileScale = 4.5F;
            matchTypes = 1;
            initialTime = 140;
            fontSize = 20;
            tileWidth = 40.0F;
            tileHeight = 50.0F;
        }
        totalCards = columns * rows;
        centerIndex = columns / 2 + 1;
    }

	/**
	 * Runs on the loader thread from the scene setup. It loads the button, time-out and time-bar
	 * images, builds the select sprites and sizes the path buffers to the grid. It then loads
	 * sounds and creates the HUD texts and the four buttons with their touch handlers.
	 */
	private void loadTextures() {

		suggestTextureAtlas = new org.andengine.opengl.c.a.a.a_2(n(), 64, 64);
		suggestTexture = this.createTextureRegion(suggestTextureAtlas, "gfx/suggest.png");
		suggestTextureAtlas.f();

        soundTextureAtlas = new org.andengine.opengl.c.a.a.a_2(n(), 64, 64);
        if(soundOn)
        soundTexture = this.createTextureRegion(soundTextureAtlas, "gfx/btnSoundOn.png");else
        soundTexture = this.createTextureRegion(soundTextureAtlas, "gfx/btnSoundOff.png");
        soundTextureAtlas.f();

        highscoreTextureAtlas = new org.andengine.opengl.c.a.a.a_2(n(), 64, 64);
        highscoreTexture = this.createTextureRegion(highscoreTextureAtlas, "gfx/suggest.png");
        highscoreTextureAtlas.f();

        highscoreTexture = this.createTextureRegion(highscoreTextureAtlas, "gfx/highscore.png");

        pauseTextureAtlas = new org.andengine.opengl.c.a.a.a_2(n(), 64, 64);
        pauseTexture = this.createTextureRegion(pauseTextureAtlas, "gfx/pause.png");
        pauseTextureAtlas.f();

        leftSpriteHolder = new SpriteHolder();
        rightSpriteHolder = new SpriteHolder();
        leftSpriteHolder.load(80L, 10.0F, 10.0F);
        rightSpriteHolder.load(80L, 30.0F, 30.0F);

        firstSelectSprite = leftSpriteHolder.getSprite();
        secondSelectSprite = rightSpriteHolder.getSprite();

        timeoutTextureAtlas = new org.andengine.opengl.c.a.a.a_2(n(), 512, 512, org.andengine.opengl.c.f.b);
        timeoutTexture = this.createTextureRegion(timeoutTextureAtlas, "gfx/menus/timeout.png");
        timeoutTextureAtlas.f();

		// Tile count for a fresh level; attachHud overwrites it from a save when resuming.
		this.remainingTiles = totalCards;

	    // A path never has more points than grid cells, so (columns+2)*(rows+2) is enough; mode 2
	    // gives 14*8 = 112.
	    int p = (columns + 2) * (rows + 2);
		this.pathCols = new int[p];
		this.pathRows = new int[p];
		this.tmpCols = new int[p];
		this.tmpRows = new int[p];
		this.directions = new GameActivity.Direction[p];

		loadSounds();

		this.scoreText = new b_2(0.0F, 0.0F, this.font, "000", 1000, this.vertexBufferObjectManager);
		this.scoreText.a(15.0F, hudOffsetY);
		this.scoreText.a(org.andengine.f.d.a.a);
		this.scoreText.e(0.8F);

        this.levelText = new b_2(0.0F, 0.0F, this.font, "00", 1000, this.vertexBufferObjectManager);
        this.levelText.a(200.0F, hudOffsetY);
        this.levelText.a(org.andengine.f.d.a.a);
        this.levelText.e(0.8F);

		this.timeText = new b_2(0.0F, 0.0F, this.font, "00:00 ", 1000, this.vertexBufferObjectManager);
		this.timeText.a(screenWidth / 2 - this.timeText.u() / 2.0F, 5.0F);
		this.timeText.e(0.8F);
		this.timeText.a(org.andengine.f.d.a.a);

		org.andengine.opengl.c.a.a.a_2 timeBarTextureAtlas = new org.andengine.opengl.c.a.a.a_2(n(), 52, 1024, org.andengine.opengl.c.f.b);
		this.timeBarTexture = this.createTextureRegion(timeBarTextureAtlas, "gfx/time_scale_2.png");
		timeBarTextureAtlas.f();
		this.timeBarSprite = new org.andengine.c.e.d(0.0F, 0.0F, this.timeBarTexture, this.vertexBufferObjectManager);
		this.timeBarSprite.a(screenWidth - this.timeBarTexture.b() - 2.0F, 2.0F);
		// The bar's full length leaves 5 units of the screen height unused.
		this.maxTimeBar = screenHeight - 5;

		hintCountText = new b_2(0.0F, 0.0F, this.font, "000", 1000, this.vertexBufferObjectManager);
		hintCountText.e(0.8F);
		this.resetHints();
		hintCountText.a(org.andengine.f.d.a.c);

        this.messageText = new b_2(0.0F, 0.0F, this.font, " ", 1000, this.vertexBufferObjectManager);
        this.messageText.a(160.0F, 120.0F);
        this.messageText.a(org.andengine.f.d.a.c);

        timeoutSprite = new org.andengine.c.e.d(0.0F, 0.0F, this.timeoutTexture, this.vertexBufferObjectManager);
        timeoutSprite.a(screenWidth / 2 - this.timeoutTexture.b() / 2.0F, 80.0F);
        timeoutSprite.a(false);

        // Shows a hint on touch-down only when hints remain and none was shown since the last
        // match, then blocks further hints until animateMatch.
        suggestButton = new org.andengine.c.e.d(0.0F, 0.0F, this.suggestTexture, this.vertexBufferObjectManager) {
			@Override
			public boolean a(org.andengine.d.b.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.e() == MotionEvent.ACTION_DOWN && hintCount > 0 && canSuggest) {
					GameActivity.this.showHint();
					canSuggest = false;
				}

				return super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		};

        // Toggles soundOn, pausing or starting the music and reloading the sound image into the
        // same atlas.
        soundButton = new org.andengine.c.e.d(0.0F, 0.0F, this.soundTexture, this.vertexBufferObjectManager) {
            @Override
            public boolean a(org.andengine.d.b.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.e() == MotionEvent.ACTION_DOWN) {
                    if (soundOn) {
                        if (bgMusic != null && bgMusic.i()) {
                            bgMusic.e();
                        }
                        soundTexture = GameActivity.this.createTextureRegion(soundTextureAtlas, "gfx/btnSoundOff.png");
                        soundTextureAtlas.f();
                        soundOn = false;
                    } else {
                        if(bgMusic != null && !bgMusic.i()) {
                            bgMusic.d();
                        }
                        soundTexture = GameActivity.this.createTextureRegion(soundTextureAtlas, "gfx/btnSoundOn.png");
                        soundOn = true;
                    }

                }
                return super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
            }
        };

        // Opens the pause menu only when scene.u() is false and time remains, hiding the tiles
        // first.
        pauseButton = new org.andengine.c.e.d(0.0F, 0.0F, pauseTexture, vertexBufferObjectManager) {
            @Override
            public boolean a(org.andengine.d.b.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.e() == MotionEvent.ACTION_DOWN && !scene.u() && remainingTime > 0) {
                    setTilesVisible(false);
                    scene.a(menuScene, false, true, true);
                    menuScene.a((a_2.a) instance);
                }
                return super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
            }
        };
        // Opens the level's leaderboard under the same conditions as the pause button.
        highscoreButton = new org.andengine.c.e.d(0.0F, 0.0F, this.highscoreTexture, this.vertexBufferObjectManager) {
            @Override
            public boolean a(org.andengine.d.b.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.e() == MotionEvent.ACTION_DOWN && !scene.u() && remainingTime > 0) {
                    showLeaderboard(getLeaderboardId());
                }
                return super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
            }
        };
    }

    /**
     * Plays the start sound, shows the time-out picture, hides the tiles and opens the menu with
     * input off. After 100 ms the score goes to the leaderboard. 100 ms later, input returns and
     * InterstitialAdPool is asked to show an ad with no follow-up callback.
     */
    private void showGameOver() {
        startSound.d();
        timeoutSprite.a(true);
        setTilesVisible(false);
        menuScene.a((a_2.a) this);
        scene.a(menuScene, false, true, true);
        inputEnabled = false;
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onScoreChanged(score);
                uiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        inputEnabled = true;
                        InterstitialAdPool.getInstance().showAdThen(null);
                    }
                }, 100L);
            }
        }, 100L);
    }

	/**
	 * Rebuilds the sprites for the current board inside a(Runnable). It clears the flags and old
	 * sprites, shuffles when asked, loads textures, creates sprites and hands both grids to
	 * pathRenderer. With more than 2 tiles left it checks for a linkable pair, which may schedule
	 * another shuffled rebuild; this repeats until a pair links. A board with 2 tiles left is not
	 * checked.
	 */
	private void rebuildBoard(final boolean doShuffle) {
		a(new Runnable() {
			@Override
			public void run() {
				try {
					busy = false;
					inputEnabled = true;
					hasSelection = false;

					clearTileSprites();

					if (doShuffle)
						BoardUtils.shuffleBoard(board, columns, rows);

					GameActivity.this.createTileSprites();
					GameActivity.this.createBoardSprites();

					pathRenderer.setBoard(board);
					pathRenderer.setSprites(tileSprites);
					destroySound.d();

					if (remainingTiles > 2) {
						Log.d(TAG, "Find cheat");
						reshuffleIfStuck();
					}

				} catch (Throwable e) {
					e.printStackTrace();
					Log.e(TAG, "error repareGame");
				}
			}
		});
	}

	/**
	 * For a new game, resets the time bar, hints, tile count, shift style, time and score; a
	 * resumed game keeps what attachHud loaded. Then, inside a(Runnable), it generates a board for
	 * a new game, rebuilds the sprites and puts the countdown back on the scene.
	 */
	private void startLevel(final boolean newGame) {
		try {
			canSuggest = true;
			if(newGame) {
				timeBarWidth = maxTimeBar;
				hintCount = 5;
				remainingTiles = totalCards;
				if(currentLevel > 1) {
                    // Math.random() * 14 truncates to 0..13, one value per shift style.
                    pathStyle = (int) (Math.random() * 14.0);
                } else {
                    pathStyle = 0;
                }
                // In mode 2, level 10 gets 320 - 50 = 270, while level 60 would get 20 and is
                // raised to the mode's floor of 50.
                remainingTime = (initialTime - (currentLevel * 5));
                if(playMode == 3){
                    if(remainingTime < 30) {
                        remainingTime = 30;
                    }
                } else if(playMode == 2){
                    if(remainingTime < 50) {
                        remainingTime = 50;
                    }
                } else if(playMode == 1){
                    if(remainingTime < 90) {
                        remainingTime = 90;
                    }
                } else if(playMode == 0 && remainingTime < 150) {
                    remainingTime = 150;
                }
                totalTime = remainingTime;
                score = 0;
			}
            GameActivity.this.a(new Runnable() {
                @Override
                public void run() {
                    scene.b(hintTimer);

                    if(newGame) {
                        board = BoardUtils.generateBoard(pieceTypeCount, currentLevel, columns, rows, matchTypes);
                        GameActivity.this.scoreText.a("000");
                        GameActivity.this.resetHints();

                    } else {
                        GameActivity.this.scoreText.a(Integer.toString(score));
                        GameActivity.this.hintCountText.a(Integer.toString(hintCount));
                    }

                    GameActivity.this.rebuildBoard(false);
                    destroySound.d();
                    if(playMode != 0) {
                        GameActivity.this.suggestButton.a(true);
                        GameActivity.this.hintCountText.a(true);
                    }
                    // Taking the countdown off before adding it keeps a single registration,
                    // whether or not it was already on the scene.
                    scene.b(timerHandler);
                    scene.a(timerHandler);
                }
            });

		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, "error replayGame");
		}
	}

	/**
	 * Stored in a separate preference file from the level saves, under a key that also carries the
	 * play mode.
	 */
	private void saveLevelIndex(int level) {
		SharedPreferences sp = getSharedPreferences("SESSION_LEVEL_KEY_" + playMode, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt("CURRENT_LEVEL_KEY_" + playMode, level);
		editor.commit();
	}

	/**
	 * Returns the link between two equal tiles as points from (x2,y2) to (x1,y1), or null for
	 * different kinds or no link. It searches a copy of board with both cells set to -1, because
	 * findPath only enters empty cells. pathLength is reset to Integer.MAX_VALUE so that an
	 * unchanged value means not found.
	 */
	private Point[] findPointsBetween(int x1, int y1, int x2, int y2) {
		if(board[x1][y1] == board[x2][y2]) {
            int[][] tmpBoard = new int[columns + 2][rows + 2];
            for(int j = 0; j <= columns + 1; j++) {
                for(int k = 0; k <= rows + 1; k++) {
                    tmpBoard[j][k] = board[j][k];
                }
            }
			int tmp = tmpBoard[x1][y1];

			tmpBoard[x2][y2] = -1;
			tmpBoard[x1][y1] = -1;
			pathLength = Integer.MAX_VALUE;
			pathIndex = 0;
			findPath(tmpBoard, x1, y1, x2, y2);

			Point[] points = null;
			if(pathLength != Integer.MAX_VALUE) {
				points = new Point[pathLength];
				for(int i = 0; i < pathLength; i++) {
					points[i] = new Point(pathCols[i], pathRows[i]);
				}
			}
			tmpBoard[x2][y2] = tmp;
			tmpBoard[x1][y1] = tmp;
			return points;
		} else {
			return null;
		}
	}

    /**
     * Draws the link as pathLength-1 line segments between cell centres, plays the match sound and
     * takes both tile sprites off the scene. It shows and animates the select sprites on both
     * cells, sets busy, and starts a 0.3F timer that calls animateMatch with the lines.
     */
    private void removeMatchedPair(final int x1, final int y1, final int x2, final int y2) {

		final ArrayList<org.andengine.c.b.a_2> lineList = new ArrayList<org.andengine.c.b.a_2>();
				float xf = getBoardOffsetX();
				float yf = getBoardOffsetY();

				// Cell centre example: in mode 2, cell (1,1) gives x = 60 + 40 + 20 = 120 and y =
				// -5 + 50 + 25 = 70.
				xf += this.pathCols[0] * tileWidth;
				xf += tileWidth/2.0F;
				yf += this.pathRows[0] * tileHeight;
				yf += tileHeight/2.0F;

				for(int k = 1; k < pathLength; k++) {
					float xi = getBoardOffsetX();
					float yi = getBoardOffsetY();

					xi += this.pathCols[k] * tileWidth;
					xi += tileWidth/2.0F;

					yi += this.pathRows[k] * tileHeight;
					yi += tileHeight/2.0F;

					final org.andengine.c.b.a_2 line = new org.andengine.c.b.a_2(xf, yf, xi, yi, vertexBufferObjectManager);
					line.a(org.andengine.f.d.a.c);
					line.h(4.0F);

					try {
						scene.b((org.andengine.c.b_2) line);
						lineList.add(line);
					} catch (Exception e) {
						e.printStackTrace();
					}

					xf = xi;
					yf = yi;
				}

				matchSound.d();
				scene.c(GameActivity.this.tileSprites[x1][y1]);
				scene.c(GameActivity.this.tileSprites[x2][y2]);

        // Both select sprites are centred using the left holder's sprite size.
        float fromX = getTileX(x1) + tileWidth/2.0F - leftSpriteHolder.getSprite().u()/2.0F;
        float fromY = getTileY(y1) + tileHeight/2.0F - leftSpriteHolder.getSprite().g_()/2.0F;

        float toX = getTileX(x2) + tileWidth/2.0F - leftSpriteHolder.getSprite().u()/2.0F;
        float toY = getTileY(y2) + tileHeight/2.0F - leftSpriteHolder.getSprite().g_()/2.0F;

        firstSelectSprite.a(fromX, fromY);
        secondSelectSprite.a(toX, toY);

        firstSelectSprite.a(true);//show select icon
        secondSelectSprite.a(true);//show select icon

        firstSelectSprite.a(30L, false, new EmptyAnimationListener());
        secondSelectSprite.a(30L, false, new EmptyAnimationListener());

        busy = true;

        org.andengine.b.b.b.b matchTimer = new org.andengine.b.b.b.b(0.3F, new org.andengine.b.b.b.a() {
            @Override
            public void a(org.andengine.b.b.b.b pTimerHandler) {
                animateMatch(lineList, x1, y1, x2, y2);

            }
        });
        scene.a(matchTimer);
    }

	/**
	 * Tiles in different columns are shifted down one by one. In the same column, one
	 * shiftDownBetween call gets the smaller row first. x1,y1 is the tile selected first.
	 */
	private void shiftTilesDown(int x1, int y1, int x2, int y2) {
		if(x1 != x2) {
			pathRenderer.shiftDown(x1, y1, tileHeight);
			pathRenderer.shiftDown(x2, y2, tileHeight);
			this.reshuffleIfStuck();
		} else if(x1 == x2) {
			if(y1 < y2) {
				pathRenderer.shiftDownBetween(x1, y1, y2, tileHeight);
			} else {
				pathRenderer.shiftDownBetween(x1, y2, y1, tileHeight);
			}
			this.reshuffleIfStuck();
		}

	}

	/**
	 * Shifts only one tile: the first-selected one when the columns differ, otherwise the one in
	 * the smaller row.
	 */
	private void shiftTilesHalfDown(int x1, int y1, int x2, int y2) {
		if(x1 != x2) {
			pathRenderer.shiftDown(x1, y1, tileHeight);
			this.reshuffleIfStuck();
		} else if(x1 == x2) {
			if(y1 < y2) {
				pathRenderer.shiftDown(x1, y1, tileHeight);
			} else {
				pathRenderer.shiftDown(x1, y2, tileHeight);
			}
			this.reshuffleIfStuck();
		}

	}

	/**
	 * Tiles in different rows are each shifted left. In one row, shiftLeftBetween gets the row,
	 * then the larger column, the smaller column and columns.
	 */
	private void shiftTilesLeft(int x1, int y1, int x2, int y2) {
		if(y1 != y2) {
			pathRenderer.shiftLeft(x1, y1, tileWidth);
			pathRenderer.shiftLeft(x2, y2, tileWidth);
			this.reshuffleIfStuck();
		} else if(y1 == y2) {
			if(x1 > x2) {
				pathRenderer.shiftLeftBetween(y1, x1, x2, columns, tileWidth);
			} else {
				pathRenderer.shiftLeftBetween(y1, x2, x1, columns, tileWidth);
			}
			this.reshuffleIfStuck();
		}

	}

	/**
	 * Shifts only one tile: the first-selected one when the rows differ, otherwise the one in the
	 * larger column.
	 */
	private void shiftTilesHalfLeft(int x1, int y1, int x2, int y2) {
		if(y1 != y2) {
			pathRenderer.shiftLeft(x1, y1, tileWidth);
			this.reshuffleIfStuck();
		} else if(y1 == y2) {
			if(x1 > x2) {
				pathRenderer.shiftLeft(x1, y1, tileWidth);
			} else {
				pathRenderer.shiftLeft(x2, y1, tileWidth);
			}
			this.reshuffleIfStuck();
		}

	}

	/**
	 * Tiles in different columns are each shifted up. In one column, shiftUpBetween gets the
	 * larger row first, then the smaller row, then rows.
	 */
	private void shiftTilesUp(int x1, int y1, int x2, int y2) {
		if(x1 != x2) {
			pathRenderer.shiftUp(x1, y1, tileHeight);
			pathRenderer.shiftUp(x2, y2, tileHeight);
			this.reshuffleIfStuck();
		} else if(x1 == x2) {
			if(y1 > y2) {
				pathRenderer.shiftUpBetween(x1, y1, y2, rows, tileHeight);
			} else {
				pathRenderer.shiftUpBetween(x1, y2, y1, rows, tileHeight);
			}
			this.reshuffleIfStuck();
		}

	}

	/**
	 * Shifts only one tile: the first-selected one when the columns differ, otherwise the one in
	 * the larger row.
	 */
	private void shiftTilesHalfUp(int x1, int y1, int x2, int y2) {
		if(x1 != x2) {
			pathRenderer.shiftUp(x1, y1, tileHeight);
			this.reshuffleIfStuck();
		} else if(x1 == x2) {
			if(y1 > y2) {
				pathRenderer.shiftUp(x1, y1, tileHeight);
			} else {
				pathRenderer.shiftUp(x1, y2, tileHeight);
			}
			this.reshuffleIfStuck();
		}

	}

	/**
	 * Tiles in different rows are each shifted right. In one row, shiftRightBetween gets the
	 * smaller column first.
	 */
	private void shiftTilesRight(int x1, int y1, int x2, int y2) {
		if(y1 != y2) {
			pathRenderer.shiftRight(x1, y1, tileWidth);
			pathRenderer.shiftRight(x2, y2, tileWidth);
			this.reshuffleIfStuck();
		} else if(y1 == y2) {
			if(x1 < x2) {
				pathRenderer.shiftRightBetween(y1, x1, x2, tileWidth);
			} else {
				pathRenderer.shiftRightBetween(y1, x2, x1, tileWidth);
			}
			this.reshuffleIfStuck();
		}

	}

	/**
	 * Shifts only one tile: the first-selected one when the rows differ, otherwise the one in the
	 * smaller column.
	 */
	private void shiftTilesHalfRight(int x1, int y1, int x2, int y2) {
		if(y1 != y2) {
			pathRenderer.shiftRight(x1, y1, tileWidth);
			this.reshuffleIfStuck();
		} else if(y1 == y2) {
			if(x1 < x2) {
				pathRenderer.shiftRight(x1, y1, tileWidth);
			} else {
				pathRenderer.shiftRight(x2, y1, tileWidth);
			}
			this.reshuffleIfStuck();
		}
	}

}
