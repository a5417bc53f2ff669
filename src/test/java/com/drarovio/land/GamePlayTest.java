package com.drarovio.land;

import static com.drarovio.land.MainMenuTest.find;
import static com.drarovio.land.MainMenuTest.launch;
import static com.drarovio.land.MainMenuTest.pass;
import static com.drarovio.land.MainMenuTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.cocos2d.nodes.CCDirector;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GamePlayTest {

	static GamePlay play() {
		launch();
		tap(200, 400);
		return find(CCDirector.sharedDirector().getRunningScene(), GamePlay.class);
	}

	@Test
	public void explore() {
		GamePlay game = play();
		assertNotNull(game);
		tap(640, 400);
		for (int i = 0; i < 20; i++) {
			pass(500);
			System.out.println("bird " + game.bird.getPosition().x + "," + game.bird.getPosition().y + " start " + game.isGameStart + " score " + game.myScore + " toffee " + game.toffee_count + " frames " + game.frames.size());
			if (i % 2 == 0) tap(640, 400);
		}
	}
}
