/*
 * Runs the screen of a card game on an Android SurfaceView: it owns every sprite, text and card or
 * token list, lays them out as fractions of the current view size, and turns touches into the
 * player's choices. A Ronda object built with this view runs the game on its own thread t, started
 * from the first surfaceCreated, and exchanges choices with the view through position, declaration
 * and the public getters and setters. A GameLoopThread made with this view's holder is started in
 * surfaceCreated and joined in surfaceDestroyed. The holder is also the lock that update and the
 * card lookup in onTouchEvent take. Several touch targets exist only after surfaceCreated, so
 * update, render and touches rely on it having run.
 */
package ma.benchar.android.ronda.logic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import ma.benchar.android.ronda.GameLoopThread;
import ma.benchar.android.ronda.Main;
import ma.benchar.android.ronda.graphic.CarteGraphic;
import ma.benchar.android.ronda.graphic.Forms;
import ma.benchar.android.ronda.graphic.ListeCartesGraphics;
import ma.benchar.android.ronda.graphic.ListeJetonGraphics;
import ma.benchar.android.ronda.graphic.Text;
import ma.benchar.android.ronda.graphic.Toucheable;
import ma.benchar.android.ronda.menu.Menu;
import ma.benchar.android.ronda.menu.MenuHelp;

/**
 * Registers itself as its own holder's callback, so surface creation and destruction start and
 * stop the frame thread; onTouchEvent returns true in every case, so the view consumes all
 * touches.
 */
public class GameView extends SurfaceView implements SurfaceHolder.Callback {

    /**
     * True while the player may pick a card: onTouchEvent tests cards only then, and render gives
     * turnJ the bitmap turn1 and turnA turn2, the other way round when false. surfaceCreated sets
     * it false on the first start; after that only setRole changes it.
     */
    private boolean role;
    /**
     * When true, update keeps moving cards and tokens even after over is set; rejouer passes it on
     * to the new Main activity.
     */
    private boolean modeEntrainement;
    /**
     * Index taken from the chosen card's getPosition, or -1 while no card is chosen;
     * surfaceCreated resets it to -1, so a choice made before the surface was created again is
     * dropped.
     */
    private volatile int position = -1;
    /**
     * Set to -1 after every card scan in onTouchEvent; otherwise only read and written through
     * getPos and setPos.
     */
    private int pos = -1;
    /**
     * Cached view size, refreshed at the start of each render and in surfaceCreated; the layout is
     * a fraction of these two values.
     */
    private float width, height;
    /**
     * Deadline in milliseconds, compared with System.currentTimeMillis in update: once it has
     * passed, a shown win or lost panel gives way to the pause menu. With time set to the current
     * time plus 3000, the panel stays up for three seconds.
     */
    private long time;

    // Volatile, like position: the dealing thread waits in a loop for the touch thread's write.
    private volatile String declaration = "";

    private boolean sound;
    private MediaPlayer mediaplayer;

    /**
     * When true and modeEntrainement is false, update stops moving cards and tokens, so the table
     * stays as it is.
     */
    private boolean over;

    /**
     * Flips between 0 and 1 on each frame drawn while the declaration buttons are up and the pause
     * menu is closed, choosing one of two arrow placements.
     */
    private int tic = 0;

    /**
     * Drawn only; none of these is hit-tested.
     */
    private Forms background, tapis, lanceur1, lanceur2, jetonsTapis, portecarte, score, arrow1, arrow2, arrow3;
    /**
     * Targets hit-tested with handleActionDown. menuPause, aide, continuer, retourMenu, rejouer
     * and quitter stay null until surfaceCreated.
     */
    private Toucheable menuPause, aide, cartes, gagnesJoueur, gagnesAdversaire, pause, continuer, retourMenu, rejouer, quitter;
    /**
     * win and lost also stay null until surfaceCreated; update reads win first and onTouchEvent
     * calls update first, so neither may run before the surface exists.
     */
    private Toucheable tringaMenu, rienMenu, rondaMenu, win, lost;

    private Forms turnJ, turnA, round, roundChiffre;
    /**
     * Round number shown on the banner: render sets roundChiffre's bitmap to "r" followed by it,
     * so rounds 3 gives "r3".
     */
    private int rounds;

    private Text leftTop, rightTop, lanceurAdv, scoreAdv, gagnesAdv, lanceurJ, scoreJ, gagnesJ, leftBottom, rightBottom;

    private  ListeCartesGraphics cartesGraphics;
    private ListeJetonGraphics jetonsGraphicsJoueur;
    private ListeJetonGraphics jetonsGraphicsAdversaire;

    private GameLoopThread gameLoopThread;
    private Ronda ronda;

    /**
     * Shows the round banner while the declaration buttons are up; each declaration touch resets
     * it to false.
     */
    private boolean next;

    /**
     * Last card whose situation became JoueurLancer after a touch; it is kept until another card
     * is chosen.
     */
    CarteGraphic cg;

    /**
     * Builds the sprites that do not depend on the view size, plus the GameLoopThread and the
     * Ronda, but starts neither thread; placement waits for surfaceCreated, when the size is
     * known.
     */
    public GameView(Context context) throws InterruptedException {
        super(context);
        // Without this registration surfaceCreated never runs, so the threads never start and the
        // menu targets stay null.
        getHolder().addCallback(this);

        background          = new Forms("background");
        tapis               = new Forms("tapis");
        lanceur1            = new Forms("lanceur1");
        lanceur2            = new Forms("lanceur2");
        jetonsTapis         = new Forms("jetonstapis");

        cartes              = new Toucheable("cartes");
        portecarte          = new Forms("portecarte");
        gagnesJoueur        = new Toucheable("gagnes");
        gagnesAdversaire    = new Toucheable("gagnes");
        pause               = new Toucheable("pause");
        score               = new Forms("score");

        next = false;
        arrow1 = new Forms("arrow");
        arrow2 = new Forms("arrow");
        arrow3 = new Forms("arrow");

        turnJ               = new Forms("turn1");
        turnA               = new Forms("turn1");
        round               = new Forms("round");
        roundChiffre        = new Forms("r1");
        // Matches roundChiffre's first bitmap, r1.
        rounds              = 1;

        leftTop 			= new Text(Color.BLACK    , 19, 1.5f);
        lanceurAdv			= new Text(Color.BLACK    , 19, 1.5f);
        rightTop 			= new Text(Color.BLACK    , 19, 1.5f);
        scoreAdv			= new Text(Color.YELLOW   , 19, 1.5f);
        gagnesAdv			= new Text(Color.YELLOW   , 19, 1.5f);
        scoreJ			= new Text(Color.YELLOW   , 19, 1.5f);
        lanceurJ			= new Text(Color.BLACK    , 19, 1.5f);
        gagnesJ			    = new Text(Color.YELLOW   , 19, 1.5f);
        leftBottom			= new Text(Color.BLACK    , 19, 1.5f);
        rightBottom			= new Text(Color.BLACK    , 19, 1.5f);

        cartesGraphics          = new ListeCartesGraphics();
        jetonsGraphicsJoueur    = new ListeJetonGraphics();
        jetonsGraphicsAdversaire = new ListeJetonGraphics();

        rondaMenu           = new Toucheable("ronda2");
        tringaMenu          = new Toucheable("tringa1");
        rienMenu            = new Toucheable("rien2");

        // Created but not started here; surfaceCreated starts it, or a replacement when the
        // surface is created again.
        gameLoopThread		= new GameLoopThread(getHolder(), this);
        ronda				= new Ronda(this);

        setFocusable(true);
    }
    /**
     * surfaceCreated may replace the loop thread, so a reference kept from an earlier call can
     * point to an ended thread.
     */
    public GameLoopThread getGameLoopThread() {
        return gameLoopThread;
    }
    public int getRounds() {
        return rounds;
    }
    /**
     * The next banner drawn shows this value as the bitmap named r followed by it.
     */
    public void setRounds(int rounds) {
        this.rounds = rounds;
    }
    /**
     * With the declaration buttons visible, true makes render draw the round banner on the
     * following frames.
     */
    public void setNext(boolean next) {
        this.next = next;
    }
    public Forms getTurnJ() {
        return turnJ;
    }
    public Forms getRound() {
        return round;
    }
    public Forms getTurnA() {
        return turnA;
    }
    public boolean isSound() {
        return sound;
    }
    public void setSound(boolean sound) {
        this.sound = sound;
    }
    public boolean isModeEntrainement() {
        return modeEntrainement;
    }
    public void setModeEntrainement(boolean modeEntrainement) {
        this.modeEntrainement = modeEntrainement;
    }
    public boolean isOver() {
        return over;
    }
    /**
     * Read only by update, where it stops the card and token movement unless modeEntrainement is
     * set.
     */
    public void setOver(boolean over) {
        this.over = over;
    }
    /**
     * Deadline for the win and lost panels, in milliseconds as returned by
     * System.currentTimeMillis.
     */
    public void setTime(long time) {
        this.time = time;
    }
    public Toucheable getWin() {
        return win;
    }
    public Toucheable getLost() {
        return lost;
    }
    public Toucheable getGagnesJoueur() {
        return gagnesJoueur;
    }
    public Toucheable getGagnesAdversaire() {
        return gagnesAdversaire;
    }
    public Toucheable getCartes() {
        return cartes;
    }
    public String getDeclaration() {
        return declaration;
    }
    /**
     * onTouchEvent sets it to "rien", "ronda" or "tringa" when the matching button is hit.
     */
    public void setDeclaration(String declaration) {
        this.declaration = declaration;
    }
    public Text getLeftTop() {
        return leftTop;
    }
    public Text getRightTop() {
        return rightTop;
    }
    public Text getLanceurAdv() {
        return lanceurAdv;
    }
    public Text getLeftBottom() {
        return leftBottom;
    }
    public Text getRightBottom() {
        return rightBottom;
    }
    public Text getLanceurJ() {
        return lanceurJ;
    }
    public void setRole(boolean role) {
        this.role = role;
    }
    public int getPosition() {
        return position;
    }
    /**
     * -1 is the no-choice value, the same one surfaceCreated restores.
     */
    public void setPosition(int position) {
        this.position = position;
    }
    public  ListeCartesGraphics getCartesGraphics() {
        return cartesGraphics;
    }
    public ListeJetonGraphics getJetonsGraphicsJoueur() {
        return jetonsGraphicsJoueur;
    }
    public ListeJetonGraphics getJetonsGraphicsAdversaire() {
        return jetonsGraphicsAdversaire;
    }
    public void update() {
        // Touches and the dealing thread call update too. The holder's monitor, which the game
        // loop holds for each frame, keeps them from changing the lists in the middle of a frame.
        synchronized (getHolder()) {
            // win is checked before lost, so only one panel closes per call. After the deadline
            // the pause menu opens with continuer hidden, leaving aide, retourMenu, rejouer and
            // quitter. While either panel is up, the card and token branch is skipped, so the
            // table stays still.
            if(win.isVisible() && System.currentTimeMillis()>time) {
                win.setVisible(false);
                menuPause.setVisible(true);
                continuer.setVisible(false);
            }
            else if(lost.isVisible() && System.currentTimeMillis()>time) {
                lost.setVisible(false);
                menuPause.setVisible(true);
                continuer.setVisible(false);
            }
            else if(modeEntrainement || !over) {
                // Each card is moved with the current view size before its situation is read,
                // so a card that has just reached "supprimer" is removed in the same pass, and
                // the card that takes its index is not skipped.
                for(int i=0; i<cartesGraphics.getNbr(); i++) {
                    // onUpdate gets the size from getWidth and getHeight, not from the cached
                    // fields, so it works even before the first render.
                    cartesGraphics.getCarte(i).onUpdate(getWidth(), getHeight());
                    //delete carte
                    if(cartesGraphics.getCarte(i).getSituation().equalsIgnoreCase("supprimer"))
                        cartesGraphics.supprimer(cartesGraphics.getCarte(i--));
                }
                for(int i=0; i<jetonsGraphicsJoueur.getNbr(); i++) {
                    // Token places are recomputed on every update from the current size, so they
                    // follow a change of view size.
                    jetonsGraphicsJoueur.getJeton(i).affecterPosition(getWidth(), getHeight());
                }
                for(int i=0; i<jetonsGraphicsAdversaire.getNbr(); i++) {
                    jetonsGraphicsAdversaire.getJeton(i).affecterPosition(getWidth(), getHeight());
                }
            }
        }
    }

    public void render(Canvas canvas) {
        // The size is read again on each frame; this is how a change of surface size reaches the
        // layout, since surfaceChanged is empty.
        width = getWidth();
        height = getHeight();
        // Draw order sets the layering: each call paints over the ones before, so the table comes
        // first and the panels, turn markers and round banner last.
        background.draw(getResources(), canvas, 0, 0,(int)width , (int)height);
        tapis.draw(getResources(), canvas, (float) (0.18*width), (float) (0.28*height),(int)(0.66*width), (int)(0.44*height));
        jetonsTapis.draw(getResources(), canvas, (float) (0.06*width), (float) (0.13*height),(int)(0.2*width), (int)(0.12*height));
        jetonsTapis.draw(getResources(), canvas, (float) (0.06*width), (float) (0.75*height),(int)(0.2*width), (int)(0.12*height));

        // The deck image is drawn only while cartes is visible; surfaceCreated makes it visible.
        if(cartes.isVisible())
            cartes.draw(getResources(), canvas, (float) (0.83*width), (float) (0.45*height),(int)(0.10*width), (int)(0.10*height));
        portecarte.draw(getResources(), canvas, (float) (0.80*width), (float) (0.13*height),(int)(0.16*width), (int)(0.08*height));
        portecarte.draw(getResources(), canvas, (float) (0.80*width), (float) (0.79*height),(int)(0.16*width), (int)(0.08*height));
        if(gagnesAdversaire.isVisible())
            gagnesJoueur.draw(getResources(), canvas, (float) (0.82*width), (float) (0.14*height), (int)(0.13*width), (int)(0.07*height));
        if(gagnesJoueur.isVisible())
            gagnesAdversaire.draw(getResources(), canvas, (float) (0.82*width), (float) (0.80*height), (int)(0.13*width), (int)(0.07*height));

        pause.draw(getResources(), canvas, (float) (0.00*width), (float) (0.00*height), (int)(0.05*width), (int)(0.04*height));

        // Four score boxes, at 6% and 86% of width and at 3% and 92% of height.
        score.draw(getResources(), canvas, (float)(0.06*width), (float)(0.03*height), (int)(0.10*width), (int)(0.03*height));
        score.draw(getResources(), canvas, (float)(0.86*width), (float)(0.03*height), (int)(0.10*width), (int)(0.03*height));
        score.draw(getResources(), canvas, (float)(0.06*width), (float)(0.92*height), (int)(0.10*width), (int)(0.03*height));
        score.draw(getResources(), canvas, (float)(0.86*width), (float)(0.92*height), (int)(0.10*width), (int)(0.03*height));

        // Each card is drawn where its onUpdate last placed it, at a tenth of the view in each
        // direction: on a 1280 by 720 view, 128 by 72 pixels.
        for(int i=0; i<cartesGraphics.getNbr(); i++)
            cartesGraphics.getCarte(i).draw(getResources(), canvas, cartesGraphics.getCarte(i).getPosX(), cartesGraphics.getCarte(i).getPosY(),(int)(0.1*width), (int)(0.1*height));

        // Tokens are 6% of width by 4% of height, at the places affecterPosition gave them.
        for(int i=0; i<jetonsGraphicsJoueur.getNbr(); i++)
            jetonsGraphicsJoueur.getJeton(i).draw(getResources(), canvas, jetonsGraphicsJoueur.getJeton(i).getPosX(), jetonsGraphicsJoueur.getJeton(i).getPosY(),(int)(0.06*width), (int)(0.04*height));
        for(int i=0; i<jetonsGraphicsAdversaire.getNbr(); i++)
            jetonsGraphicsAdversaire.getJeton(i).draw(getResources(), canvas, jetonsGraphicsAdversaire.getJeton(i).getPosX(), jetonsGraphicsAdversaire.getJeton(i).getPosY(),(int)(0.06*width), (int)(0.04*height));

        lanceur1.draw(getResources(), canvas, (float)(0.28*width), (float)(0.94*height),(int)(0.44*width), (int)(0.06*height));
        lanceur2.draw(getResources(), canvas, (float)(0.28*width), 0,(int)(0.44*width), (int)(0.06*height));

        // Texts come after the cards and tokens, so they paint over them.
        leftTop.onDraw(canvas, (float) (0.08*width)  , (float) (0.055*height));
        lanceurJ.onDraw(canvas, (float) (0.485*width), (float) (0.985*height));
        lanceurAdv.onDraw(canvas, (float) (0.485*width), (float) (0.033*height));
        gagnesJ.onDraw(canvas, (float) (0.80*width)  , (float) (0.905*height));
        leftBottom.onDraw(canvas, (float) (0.08*width)  , (float) (0.945*height));
        rightTop.onDraw(canvas, (float) (0.88*width), (float) (0.055*height));
        rightBottom.onDraw(canvas, (float) (0.88*width), (float) (0.945*height));
        scoreAdv.onDraw(canvas, (float) (0.06*width)  , (float) (0.09*height));
        gagnesAdv.onDraw(canvas, (float) (0.80*width)  , (float) (0.09*height));
        scoreJ.onDraw(canvas, (float) (0.06*width)  , (float) (0.905*height));

        // The round banner is shown only while the declaration buttons are up. The player's
        // declaration clears next, so the banner stays off until setNext(true) is called again.
        if(rondaMenu.isVisible()) {
            // The three buttons are stacked from 39% of height in steps of 7%, 18% of width wide,
            // the same heights that surfaceCreated sets for their touch positions.
            rondaMenu.draw(getResources(), canvas, 0, (float) (0.39*height), (int)(0.18*width), (int)(0.07*height));
            tringaMenu.draw(getResources(), canvas, 0, (float) (0.46*height), (int)(0.18*width), (int)(0.07*height));
            rienMenu.draw(getResources(), canvas, 0, (float) (0.53*height), (int)(0.18*width), (int)(0.07*height));

            // With the pause menu open the buttons stay drawn but stop blinking and lose their
            // arrows; otherwise each frame flips every button between its two bitmap names.
            if(!menuPause.isVisible()) {
                rondaMenu.setNameBitmap(getResources(), rondaMenu.getNameBitmap().equalsIgnoreCase("ronda1")?"ronda2":"ronda1");
                tringaMenu.setNameBitmap(getResources(), tringaMenu.getNameBitmap().equalsIgnoreCase("tringa1")?"tringa2":"tringa1");
                rienMenu.setNameBitmap(getResources(), rienMenu.getNameBitmap().equalsIgnoreCase("rien")?"rien2":"rien");
                // Both arrow placements end at 54% of width, since 0.18 + 0.36 and 0.28 + 0.26
                // both give 0.54, so alternating them makes the arrow grow and shrink toward the
                // buttons once per frame.
                if(tic == 0) {
                    arrow1.draw(getResources(), canvas, (float) (0.18 * width), (float) (0.39 * height), (int) (0.36 * width), (int) (0.04 * height));
                    arrow2.draw(getResources(), canvas, (float) (0.18 * width), (float) (0.46 * height), (int) (0.36 * width), (int) (0.04 * height));
                    arrow3.draw(getResources(), canvas, (float) (0.18 * width), (float) (0.53 * height), (int) (0.36 * width), (int) (0.04 * height));
                    tic = 1;
                }
                else
                {
                    arrow1.draw(getResources(), canvas, (float) (0.28 * width), (float) (0.39 * height), (int) (0.26 * width), (int) (0.04 * height));
                    arrow2.draw(getResources(), canvas, (float) (0.28 * width), (float) (0.46 * height), (int) (0.26 * width), (int) (0.04 * height));
                    arrow3.draw(getResources(), canvas, (float) (0.28 * width), (float) (0.53 * height), (int) (0.26 * width), (int) (0.04 * height));
                    tic = 0;
                }
            }
        }

        // The pause menu is drawn over the declaration buttons; continuer appears only while
        // visible, and update hides it once a win or lost panel has timed out.
        if(menuPause.isVisible()) {
            menuPause.draw(getResources(), canvas, (float) (0.30*width), (float) (0.30*height), (int)(0.40*width), (int)(0.40*height));
            aide.draw(getResources(), canvas, (float) (0.35*width), (float) (0.44*height), (int)(0.30*width), (int)(0.05*height));
            if(continuer.isVisible())
                continuer.draw(getResources(), canvas, (float) (0.35*width), (float) (0.37*height), (int)(0.30*width), (int)(0.05*height));
            retourMenu.draw(getResources(), canvas, (float) (0.35*width), (float) (0.51*height), (int)(0.30*width), (int)(0.05*height));
            rejouer.draw(getResources(), canvas, (float) (0.35*width), (float) (0.58*height), (int)(0.30*width), (int)(0.05*height));
            quitter.draw(getResources(), canvas, (float) (0.35*width), (float) (0.65*height), (int)(0.30*width), (int)(0.05*height));
        }

        // At most one result panel is drawn, win taking precedence over lost.
        if(win.isVisible())
            win.draw(getResources(), canvas, (float) (0.30*width), (float) (0.5*height), (int)(0.40*width), (int)(0.20*height));
        else if(lost.isVisible())
            lost.draw(getResources(), canvas, (float) (0.30 * width), (float) (0.5 * height), (int) (0.40 * width), (int) (0.20 * height));

        // The player's marker sits at the bottom beside the launcher bar and the opponent's at the
        // top; both are drawn only when their bitmap names differ.
        turnJ.setNameBitmap(getResources(), role?"turn1":"turn2");
        turnA.setNameBitmap(getResources(), role?"turn2":"turn1");
        if(!turnA.getNameBitmap().equals(turnJ.getNameBitmap())) {
            turnA.draw(getResources(), canvas, (float) (0.28*width), 0, (int)(0.05*width), (int)(0.04*height));
            turnJ.draw(getResources(), canvas, (float) (0.68*width), (float) (0.95*height), (int)(0.05*width), (int)(0.04*height));
        }

        // The digit's bitmap is rebuilt from rounds on every frame, so a change made through
        // setRounds shows on the next banner with no other step.
        if(next && rondaMenu.isVisible()) {
            round.draw(getResources(), canvas, (float) (0.35 * width), (float) (0.20 * height), (int) (0.30 * width), (int) (0.10 * height));
            roundChiffre.setNameBitmap(getResources(), "r"+rounds);
            roundChiffre.draw(getResources(), canvas, (float) (0.70 * width), (float) (0.21 * height), (int) (0.07 * width), (int) (0.06 * height));
        }
    }
    public Toucheable getRienMenu() {
        return rienMenu;
    }
    public Toucheable getRondaMenu() {
        return rondaMenu;
    }
    public Toucheable getTringaMenu() {
        return tringaMenu;
    }
    public void setJetonsGraphicsJoueur(ListeJetonGraphics jetonsGraphicsJoueur) {
        this.jetonsGraphicsJoueur = jetonsGraphicsJoueur;
    }
    public void setJetonsGraphicsAdversaire(ListeJetonGraphics jetonsGraphicsAdversaire) {
        this.jetonsGraphicsAdversaire = jetonsGraphicsAdversaire;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // With sound on, mediaplayer must already have been given through setMediaplayer;
        // setLooping(true) makes the music repeat.
        if(sound)
            mediaplayer.setLooping(true);

        width  = getWidth();
        height = getHeight();

        // New objects are made on each creation, so visibility and touched flags from an earlier
        // surface are dropped.
        retourMenu  = new Toucheable("retourmenu");
        aide        = new Toucheable("aide");
        continuer   = new Toucheable("continuer");
        rejouer     = new Toucheable("rejouer");
        quitter     = new Toucheable("quitter");
        menuPause   = new Toucheable("menujeu");
        win         = new Toucheable("win");
        lost        = new Toucheable("lost");

        position= -1;

        // The round thread plays the whole game and starts with the first surface. A surface
        // created again, as on a return from the background, gets a new loop thread in place of
        // the one that surfaceDestroyed ended, and keeps the turn that the round thread gave.
        if(ronda.t.getState() == Thread.State.NEW) {
            ronda.t.start();
            // The player cannot choose a card until role is set true through setRole.
            role = false;
        } else
            gameLoopThread = new GameLoopThread(getHolder(), this);
        // A Java thread can be started only once, which is why a surface created again needs the
        // replacement thread made above.
        gameLoopThread.setRunning(true);
        gameLoopThread.start();

        // continuer is offered again on every new surface, even after update hid it at the end of
        // a game.
        continuer.setVisible(true);

        cartes.setVisible(true);
        cartes.setPosX((float)(0.87*width));
        cartes.setPosY((float)(0.45*height));

        // Touch positions of the earned piles: one near the bottom at 80% of height, one near the
        // top at 14%.
        gagnesJoueur.setPosX((float)(width*0.82));
        gagnesJoueur.setPosY((float)(0.8*height));

        gagnesAdversaire.setPosX((float)(width*0.82));
        gagnesAdversaire.setPosY((float)(0.14*height));

        gagnesJ.setContenu("Earned");
        scoreAdv.setContenu("Score");
        gagnesAdv.setContenu("Earned");
        scoreJ.setContenu("Score");

        // Only heights are set for the declaration buttons here; render draws them from the left
        // edge.
        rondaMenu.setPosY((float)(0.39*height));
        tringaMenu.setPosY((float)(0.46*height));
        rienMenu.setPosY((float)(0.53*height));

        pause.setPosX((float)(width * 0.01));
        pause.setPosY((float)(height * 0.01));

        menuPause.setPosX((float)(width * 0.3));
        menuPause.setPosY((float)(height * 0.3));

        // Button heights step by 7% of height from 37% to 65%, the same places where render draws
        // them.
        continuer.setPosX((float)(width * 0.35));
        continuer.setPosY((float)(0.37*height));
        aide.setPosX((float)(width * 0.35));
        aide.setPosY((float)(0.44*height));
        retourMenu.setPosX((float)(width * 0.35));
        retourMenu.setPosY((float)(0.51*height));
        rejouer.setPosX((float)(width * 0.35));
        rejouer.setPosY((float)(0.58*height));
        quitter.setPosX((float)(width * 0.35));
        quitter.setPosY((float)(0.65*height));

    }
    public void setMediaplayer(MediaPlayer mediaplayer) {
        this.mediaplayer = mediaplayer;
        // Playback starts at once only when sound is already true, so setSound must come before
        // this call for music to play from the start.
        if(sound)
            mediaplayer.start();
    }
    public MediaPlayer getMediaplayer() {
        return mediaplayer;
    }

    /**
     * Stops the game loop thread and blocks until it has ended. retry is cleared after the first
     * attempt, so an interrupted join is not repeated.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing the running flag first lets the loop end, so that join can return.
        gameLoopThread.setRunning(false);
        boolean retry = true;
        while (retry) {
            try {
                gameLoopThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            retry = false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
	    // update runs before the touch is read, so a touch after the deadline of a win or lost
	    // panel already meets the pause menu.
	    update();
        // Only the first contact of a gesture is handled; moves and releases are still consumed by
        // the final return true.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // While a result panel is shown, every touch is ignored.
            if(!win.isVisible() && ! lost.isVisible()) {
                // The pause buttons are tested in the order quitter, retourMenu, aide, continuer,
                // rejouer; the first one hit acts and returns, and a touch that hits none of them
                // does nothing while the menu stays open.
                if(menuPause.isVisible()) {
                    quitter.handleActionDown(event.getX(), event.getY(), this);
                    if (quitter.isTouched()) {
                        // Each leaving path clears the loop's running flag and removes this view
                        // as holder callback, so surfaceDestroyed is not called for it and the
                        // loop is not joined; the activity then finishes.
                        gameLoopThread.setRunning(false);
                        quitter.setTouched(false);
                        getHolder().removeCallback(this);
                        Activity parent = (Activity) getContext();
                        parent.finish();
                        return true;
                    }
                    retourMenu.handleActionDown(event.getX(), event.getY(), this);
                    if (retourMenu.isTouched()) {
                        gameLoopThread.setRunning(false);
                        retourMenu.setTouched(false);
                        getHolder().removeCallback(this);
                        Activity parent = (Activity) getContext();
                        // The launching intent must carry extras, or getExtras returns null; a
                        // missing sound key reads as false.
                        sound = parent.getIntent().getExtras().getBoolean("sound");
                        Intent intent = new Intent(getContext(), Menu.class);
                        intent.putExtra("sound", sound);
                        parent.startActivity(intent);
                        parent.finish();
                        return true;
                    }
                    aide.handleActionDown(event.getX(), event.getY(), this);
                    if (aide.isTouched()) {
                        gameLoopThread.setRunning(false);
                        aide.setTouched(false);
                        getHolder().removeCallback(this);
                        Activity parent = (Activity) getContext();
                        sound = parent.getIntent().getExtras().getBoolean("sound");
                        Intent intent = new Intent(getContext(), MenuHelp.class);
                        intent.putExtra("sound", sound);
                        parent.startActivity(intent);
                        parent.finish();
                        return true;
                    }
                    // continuer is tested only while visible, so after a finished game this menu
                    // cannot be closed by touch.
                    if(continuer.isVisible()) {
                        continuer.handleActionDown(event.getX(), event.getY(), this);
                        if (continuer.isTouched()) {
                            // Resumes the music paused by the pause button; the loop thread was
                            // never stopped, so closing the menu is enough to go on.
                            if (sound) mediaplayer.start();
                            menuPause.setVisible(false);
                            continuer.setTouched(false);
                            return true;
                        }
                    }
                    rejouer.handleActionDown(event.getX(), event.getY(), this);
                    // Unlike retourMenu and aide, this keeps the current sound field instead of
                    // reading it from the intent, and also passes modeEntrainement to the new
                    // Main.
                    if (rejouer.isTouched()) {
                        menuPause.setVisible(false);
                        rejouer.setTouched(false);
                        gameLoopThread.setRunning(false);
                        getHolder().removeCallback(this);
                        Activity parent = (Activity) getContext();
                        Intent intent = new Intent(getContext(), Main.class);
                        intent.putExtra("sound", sound);
                        intent.putExtra("modeEntrainement", modeEntrainement);
                        parent.startActivity(intent);
                        parent.finish();
                        return true;
                    }
                }
                if (!menuPause.isVisible()) {
                    pause.handleActionDown(event.getX(), event.getY(), this);
                    if (pause.isTouched()) {
                        // Called whether or not sound is on, so mediaplayer must have been set.
                        mediaplayer.pause();
                        menuPause.setVisible(true);
                        pause.setTouched(false);
                    }
                    else {
                        // The three declaration buttons are tested in the order rien, ronda,
                        // tringa. Whichever is hit stores its word in declaration and hides all
                        // three and the round banner.
                        if(rondaMenu.isVisible()) {
                            rienMenu.handleActionDown(event.getX(), event.getY(), this);
                            if (rienMenu.isTouched()) {
                                declaration = "rien";
                                rondaMenu.setVisible(false);
                                tringaMenu.setVisible(false);
                                rienMenu.setVisible(false);
                                rienMenu.setTouched(false);
                                next = false;
                                return true;
                            }
                            rondaMenu.handleActionDown(event.getX(), event.getY(), this);
                            if (rondaMenu.isTouched()) {
                                declaration = "ronda";
                                rondaMenu.setVisible(false);
                                tringaMenu.setVisible(false);
                                rienMenu.setVisible(false);
                                rondaMenu.setTouched(false);
                                next = false;
                                return true;
                            }
                            tringaMenu.handleActionDown(event.getX(), event.getY(), this);
                            if (tringaMenu.isTouched()) {
                                declaration = "tringa";
                                rondaMenu.setVisible(false);
                                tringaMenu.setVisible(false);
                                rienMenu.setVisible(false);
                                tringaMenu.setTouched(false);
                                next = false;
                                return true;
                            }
                        }
                        // Cards are tested only on the player's turn. A touch that hits none of
                        // the three declaration buttons still reaches this selection while they
                        // are shown. The cards are looked up under the frame's monitor, as in
                        // update.
                        if(role) synchronized (getHolder()) {
                            int nombre = cartesGraphics.getNbr();
                            int i = 0;
                            // Only the last six cards are tested: with 10 cards, indices 4 to 9;
                            // with six or fewer, all of them.
                            if(nombre > 6) i = nombre-6;
                            for (; i < nombre; i++) {
                                cartesGraphics.getCarte(i).handleActionDown(event.getX(), event.getY(), this);
                                // A card's handleActionDown may move it to JoueurLancer; the first
                                // card found in that situation is taken, and i = nombre ends the
                                // loop.
                                if (cartesGraphics.getCarte(i).getSituation().equalsIgnoreCase("JoueurLancer")) {
                                    position = cartesGraphics.getCarte(i).getPosition();
                                    cg = cartesGraphics.getCarte(i);
                                    i = nombre;
                                }
                            }
                            // pos is cleared after every scan, whether or not a card was chosen.
                            pos = -1;
                        }
                    }
                }
            }
        }
        return true;
    }
    /**
     * cg is package-private, so classes of this package can also read it directly.
     */
    public CarteGraphic getCg() {
        return cg;
    }
    public int getPos() {
        return pos;
    }
    /**
     * onTouchEvent overwrites any value set here with -1 at the end of each card scan.
     */
    public void setPos(int pos) {
        this.pos = pos;
    }
}
