/*
 * Queues the game's startup assets on the shared AssetManager, later fetches the loaded atlases
 * and regions, and loads dialog and level layouts on demand. The constructor queues the common
 * atlas, the UI layouts, the sounds and an image. It also builds the fonts directly and reads
 * LevelNum.csv into a map from level number to layout file. LoadFinished must run once the manager
 * has finished loading. loadDialog and loadCurLevel block until loading completes and track one
 * path each, so they can unload the previous dialog or level. unLoadAsset disposes the manager,
 * fonts and sounds.
 */
package com.tordevia.braincrack.asset;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.tordevia.braincrack.MainGame;
import com.tordevia.braincrack.levels.LevelManager;
import com.tordevia.braincrack.spine.DDAtlasAttachmentLoader;
import com.tordevia.braincrack.utils.Constant;
import com.tordevia.braincrack.utils.Log;
import com.tordevia.braincrack.utils.StringUtil;
import com.tordevia.braincrack.utils.Var;
import com.qs.ui.ManagerUIEditor;
import com.qs.ui.loader.ManagerUILoader;
import com.qs.ui.plist.PlistAtlas;

import java.util.HashMap;

public class Asset {

	public AssetManager assetManager;
	private String commonAtlasName = "atlas/common.atlas";
	public TextureAtlas commonAtlas;
	public PlistAtlas plistAtlas;
	public TextureRegion baiDiRegion;
	public TextureRegion errorRegion;
	public TextureRegion rightRegion;
	
	public MusicAsset musicAsset;

	private String[] layoutNames = new String[]{"maingame", "common"};


	private String dialogPath = "";
	private String curLevelPath = "";

	public Asset() {
		assetManager = MainGame.getAssetManager();

		assetManager.load(commonAtlasName, TextureAtlas.class);

		if (Constant.DEBUG_MODE) {
			// Level layouts are grouped in folders of 20, found through levelGroup[(level - 1) /
			// 20]. For example, level 45 uses group index 2.
			assetManager.load("atlas/ui/csd/levels/" + LevelManager.levelGroup[(Var.CUR_LEVEL_DEBUG - 1) / 20] + "/level_" + Var.CUR_LEVEL_DEBUG + ".json", ManagerUIEditor.class, new ManagerUILoader.ManagerUIParameter("atlas/"));
			Var.CUR_LEVEL = Var.CUR_LEVEL_DEBUG;
		}

		for (String s : layoutNames) {
			assetManager.load("atlas/ui/csd/" + s +".json", ManagerUIEditor.class, new ManagerUILoader.ManagerUIParameter("atlas/"));
		}
		FontManage.Instance().loadFonts();
		musicAsset = new MusicAsset(assetManager);
		musicAsset.loadAssets();
		initMap();
		assetManager.load("ad.png", Texture.class);

	}

	public ManagerUIEditor loadDialog(String name){
		// Only the most recent dialog path is remembered for unLoadDialog. If two dialogs are
		// loaded in a row, the first one is no longer tracked.
		dialogPath = "atlas/ui/csd/" + name + ".json";
		if(!assetManager.isLoaded(dialogPath)){
			assetManager.load(dialogPath, ManagerUIEditor.class, new ManagerUILoader.ManagerUIParameter("atlas/"));
			// finishLoading blocks until everything queued on the manager is done, not only this
			// dialog.
			assetManager.finishLoading();
		}
		return assetManager.get("atlas/ui/csd/" + name + ".json");
	}

	public void unLoadDialog(){
		// the pass and setting dialogs stay loaded
		if(!dialogPath.contains("DialogPass") && !dialogPath.contains("DialogSetting") && !dialogPath.isEmpty()){
			if(assetManager.isLoaded(dialogPath)){
				assetManager.unload(dialogPath);
			}
		}
	}

	public void loadCurLevel(){
		// The clamp keeps the level in range: 0 becomes 1, and anything above LEVEL_COUNT becomes
		// LEVEL_COUNT.
		Var.CUR_LEVEL = MathUtils.clamp(Var.CUR_LEVEL, 1, Var.LEVEL_COUNT);
		// The previous level layout is unloaded first, so only one level layout stays in memory.
		if(!curLevelPath.isEmpty() && assetManager.isLoaded(curLevelPath)){
			assetManager.unload(curLevelPath);
		}
		int index = loadMap(Var.CUR_LEVEL);
		Log.d("Asset", "cur load level index " + index);
		// The folder group comes from the mapped file index, not the level number. For example, if
		// level 3 maps to file 45, the group is (45 - 1) / 20 = 2.
		curLevelPath = "atlas/ui/csd/levels/" + LevelManager.levelGroup[(index - 1) / 20] + "/level_" + index + ".json";
		Log.d("Asset", curLevelPath);
		assetManager.load(curLevelPath, ManagerUIEditor.class, new ManagerUILoader.ManagerUIParameter("atlas/"));

		assetManager.finishLoading();
	}

	private HashMap<Integer, Integer> fileIndexes;

	private void initMap(){
		fileIndexes = new HashMap<Integer, Integer>();
		// Row 0 is skipped as the header. Carriage returns are removed so Windows line endings
		// split cleanly. Each remaining row maps cells[0] (level) to cells[1] (file index). A
		// non-numeric or short row throws and stops the constructor.
		FileHandle fileHandle = Gdx.files.internal("levelData/LevelNum.csv");
		String text = fileHandle.readString();
		text = StringUtil.delete(text, '\r');
		String[] rows = text.split("\n");
		for (int i = 1; i < rows.length;i++) {
			String row = rows[i];
			String[] cells = row.split(",");
			fileIndexes.put(Integer.parseInt(cells[0]), Integer.parseInt(cells[1]));
		}
	}

	private int[][] indexs = new int[][]{
			{5 ,11 ,12 ,13 ,42 ,44 ,48 ,53 ,59 ,93},
			{80 ,47 ,33 ,15 ,62 ,90 ,112 ,85 ,88 ,103},
	};

	/**
	 * A level missing from LevelNum.csv loads the file with its own number.
	 */
	public int loadMap(int level){
		if(fileIndexes.containsKey(level))
			return fileIndexes.get(level);
		return level;
	}

	public void gameScreenData() {
		baiDiRegion = plistAtlas.findRegion("ui/image/common/baidi");
		errorRegion = plistAtlas.findRegion("ui/image/common/cuohao");
		rightRegion = plistAtlas.findRegion("ui/image/common/duihao");
	}

	/**
	 * This must run after the manager has loaded the plist and the common atlas, otherwise get
	 * throws. gameScreenData then depends on plistAtlas being set.
	 */
	public void LoadFinished() {
		plistAtlas = assetManager.get("atlas/ui/csi/common.plist", PlistAtlas.class);
		commonAtlas = assetManager.get(commonAtlasName, TextureAtlas.class);
		DDAtlasAttachmentLoader.setCommonTextureAtlas(new TextureAtlas[]{ commonAtlas});

		gameScreenData();
	}

	/**
	 * After this call assetManager is null, so loadDialog and loadCurLevel can no longer be used.
	 * Disposing FontManage also clears its singleton.
	 */
	public void unLoadAsset() {
		if (assetManager != null) {
			assetManager.dispose();
			assetManager = null;
		}
		if (FontManage.Instance() != null) {
			FontManage.Instance().dispose();
		}
		if (musicAsset != null) {
			musicAsset.dispose();
		}
	}
}
