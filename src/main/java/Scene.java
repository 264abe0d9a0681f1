/*
 * Builds and animates a 3D scene with the WildTangent web driver: a layered nucleus, two orbiting
 * comets with trails, a ring of thirty asteroids, thirty spikes in four rings, a sky sphere and a
 * bar-graph patch. The constructor makes the stage, camera, root group, ambient light and a
 * loading or error overlay. loadAllObjects then creates every model, advances the progress bar
 * step by step, calls createBarGraph and initializeToDefaults, and removes the overlays. Each call
 * to doMe then fills binArray with random levels and uses them to scale the nucleus and spikes and
 * move the asteroids; it also calls updateColorCycles and extends both comet trails. Shared state
 * lives in fields: the Main parent supplies the engine, view size and flags, interval scales
 * rotations and color phases, and the asteroid and spike arrays are indexed 1 to 30.
 */
import java.util.StringTokenizer;

import wildtangent.webdriver.WTBitmap;
import wildtangent.webdriver.WTCamera;
import wildtangent.webdriver.WTContainer;
import wildtangent.webdriver.WTDrop;
import wildtangent.webdriver.WTGroup;
import wildtangent.webdriver.WTLight;
import wildtangent.webdriver.WTModel;
import wildtangent.webdriver.WTObject;
import wildtangent.webdriver.WTStage;
import wildtangent.webdriver.WTVector3D;

public class Scene implements AtomicConstants {
  /**
   * Owning Main object: its wt engine creates every bitmap, model, group and light, and it
   * supplies the view size, the status line and the ERRORS and Frequency_Graph flags.
   */
  Main Parent;

  WTCamera theCamera;
  WTStage wtStage;
  /**
   * CameraGroup holds the camera and point light, and meterGroup sits directly on the stage.
   * Everything else hangs under MainGroup, with each comet group inside its own tilt group so the
   * tilt spin and the orbit spin combine.
   */
  WTGroup MainGroup,CameraGroup,meterGroup,asteroidGroup,spikeGroup1,spikeGroup2,comet1Group,comet2Group,comet1TiltGroup,comet2TiltGroup;
  WTLight ambientLight,pointLight,CDLight;

  WTModel nucleusModelOuter,nucleusModelInner,nucleusModelCore,cometModel1,cometModel2,asteroidModel,spikeModel,skySphereModel;
  WTContainer nucleusOuter,nucleusInner,nucleusCore,comet1,comet2,skySphere;

  WTBitmap whiteBitmap,modelTexture,helpBitmap,skyBitmap,nucleusTexture,nucleusAlphamask,textBitmap,coneTexture,cometTexture;
  WTDrop whiteDrop, helpDrop;

  long startPlayTime;
  /**
   * interval multiplies the nucleus rotation angles in doMe and the color-phase steps in
   * updateColorCycles; the LightAngle fields are those phases, read as radians by cos.
   */
  float interval = 0.0f,
               LightAngleO1=0.0f,LightAngleO2=0.0f,LightAngleO3=0.0f,LightAngleI1=0.0f,LightAngleI2=0.0f,LightAngleI3=0.0f,LightAngleS1=0.0f,LightAngleS2=0.0f,LightAngleS3=0.0f;
  /**
   * R, G and B are scratch color components reused by initializeToDefaults and updateColorCycles.
   */
  int R,G,B,currentFrame,MAXFRAMESPERSEGMENT,STAGE,posneg;
  float endMin,endMax,endHeight,endZ;
  /**
   * Both arrays have 31 slots; slot 0 stays null and every loop runs from 1 to 15*2.
   */
  SpikeClass[] SpikeArray;
  AsteroidClass[] AsteroidArray;
  boolean helpMenuOn;

  Trail cometTrail1,cometTrail2;

  /**
   * Per-frame levels: slot 0 drives the nucleus scale and asteroid depth, and slots 1 to 30 drive
   * one spike and one asteroid each.
   */
  float[] binArray = new float[32];
  String binArrayString;
  WTDrop loadingDrop;
  WTBitmap loadingBitMap;
  /**
   * Progress bar state: loadedCounter grows with each updateProgressBar call, and totalElements
   * sets the step width.
   */
  int loadedCounter=1;
  int totalElements=1;

  /**
   * Patch tint; PR is rewritten from data in updateFrequencyPatch while PG and PB stay 255.
   */
  int PR = 255,PG = 255,PB = 255;
  /**
   * Fifteen bar levels for the frequency patch, cleared in createBarGraph and decayed in
   * updateFrequencyPatch.
   */
  float[] data = new float[15];
  WTBitmap patchimg;
  WTContainer patchf;
  WTModel    patcho;

  boolean skip=false;

  //-------------------------------------------------------------------------------
   public void updateProgressBar(){
      //show progress bar
      loadingBitMap.drawFillRect(37,100,loadedCounter++*(54/totalElements),5);
   }

  //-------------------------------------------------------------------------------
  public void initializeToDefaults() {
    // NOTE: We are setting the default orientation of all groups.
    // Translation,rotation, and scale transforms for the various objects are done in
    // doMe().
    Parent.wtHeight=Parent.wt.getHeight();
    // Puts every animated value back to its starting state. It touches helpDrop, both arrays, the
    // comets and all groups, so it can only run after loadAllObjects has created them.
    Parent.wtWidth=Parent.wt.getWidth();
    Parent.showStatus("Initializing Variables to defaults");
    helpMenuOn=false;
    helpDrop.setVisible(false);
    currentFrame=1;
    MAXFRAMESPERSEGMENT=50;
    STAGE=1;
    posneg=1;

    // Random seeds in 0 to 254, since floor(random*255) never reaches 255; the first pair seeds
    // the outer phases, and the second set seeds the sky phases.
    R=(int)java.lang.Math.floor(java.lang.Math.random()*255);
    G=(int)java.lang.Math.floor(java.lang.Math.random()*255);
    B=0;
    LightAngleO1=R;LightAngleO2=G;LightAngleO3=B;
    LightAngleI1=B;LightAngleI2=G;LightAngleI3=R;
    R=(int)java.lang.Math.floor(java.lang.Math.random()*255);
    G=(int)java.lang.Math.floor(java.lang.Math.random()*255);
    B=(int)java.lang.Math.floor(java.lang.Math.random()*255);
    LightAngleS1=R;LightAngleS2=G;LightAngleS3=B;

    // Each comet starts at a random depth of -2, -3, -4 or -5 within its orbit group.
    comet1.setPosition(0.0f,0.0f,(float)-( (java.lang.Math.floor(java.lang.Math.random()*4.0))+2.0  ) );
    comet2.setPosition(0.0f,0.0f,(float)-( (java.lang.Math.floor(java.lang.Math.random()*4.0))+2.0  ) );

    int i=1;
    do {
      AsteroidArray[i].Container.setOrientation  (0.0f,1.0f,0.0f,0.0f);
      AsteroidArray[i].Container.setRotation     (0.0f,1.0f,0.0f,(i*-12.0f)-90.0f);
      // 0.20943952 is 2π/30, so the 30 asteroids sit 12 degrees apart on a circle two units inside
      // half the scene width, matching the -12 degree rotation step above. For i=1 the asteroid is
      // at angle 0 and faces -102 degrees.
      AsteroidArray[i].currentX = (float)java.lang.Math.cos(0.20943952f*(i-1.0f) ) * (halfTheSceneWidthInWorldUnits-2.0f);
      AsteroidArray[i].currentZ = (float)java.lang.Math.sin(0.20943952f*(i-1.0f) ) * (halfTheSceneWidthInWorldUnits-2.0f);
      // Heights follow 0.15*sin(24i degrees), two full waves around the ring; i=1 gives about
      // 0.061.
      AsteroidArray[i].currentY = 0.15f * (float)java.lang.Math.sin( degreeToRad(24.0f*i));
      debugPrint("AsteroidArray["+i+"].currentY:"+AsteroidArray[i].currentY);

      AsteroidArray[i].Container.setPosition     (AsteroidArray[i].currentX,AsteroidArray[i].currentY,AsteroidArray[i].currentZ);
      i++;
    } while(i<=15*2);
    i=0;
    do {
      binArray[i]= 0.0f;
      i++;
    } while(i<binArray.length);
    i=1;
    do {
      // Restarts each spike's animation from time 0 with the same -1 mode that doMe uses every
      // frame.
      SpikeArray[i].Model.setDxAnimationTime  (0.0f,-1);// Loop Animation
      i++;
    } while(i<=15*2);
    CameraGroup.setPosition( 0.0f, 0.0f, 0.0f);
    CameraGroup.setOrientation(0.0f,1.0f,0.0f,0.0f);
    // The camera sits 13 units back from the CameraGroup origin, so CameraGroup's constant X
    // rotation swings it around the origin.
    theCamera.setPosition   ( 0.0f, 0.0f,-13.0f);
    CameraGroup.setConstantRotation(1,0,0,2);

    comet1TiltGroup.setOrientation(0.0f,1.0f,0.0f,0.0f);
    comet1TiltGroup.setRotation   (0,0,1, 45.0f);
    comet1TiltGroup.setConstantRotation(0,0,1,20);

    comet2TiltGroup.setOrientation(0.0f,1.0f,0.0f,0.0f);
    comet2TiltGroup.setRotation   (0,0,1,-45.0f);
    // Comet 2's tilt spin rate is 20 plus a random whole number from 0 to 39; the orbit rates
    // below are 10 to 69 for comet 1 and -10 to -99 for comet 2.
    comet2TiltGroup.setConstantRotation(0,0,1,20+ (float) (java.lang.Math.floor(java.lang.Math.random()*40.0) ) );

    MainGroup.setConstantRotation  (0,0,1,5);
    asteroidGroup.setConstantRotation       (0,1,0,-20);
    skySphere.setConstantRotation      (0,1,0,10);
    comet1Group.setConstantRotation        (0,1,0, (float) (java.lang.Math.floor(java.lang.Math.random()*60.0) )+10 );
    comet2Group.setConstantRotation        (0,1,0,-(float) (java.lang.Math.floor(java.lang.Math.random()*90.0) )-10);
    System.gc();//garbage collector
  }

  public void debugPrint(String message){
        Parent.wt.outDebugString(message);
  }
  /**
   * 57.29578 is 180/π.
   */
  public float radToDegree(float inRadians){
        return inRadians * 57.29578f;
  }

    //-------------------------------------------------------------------------------
  Scene(Main inParent) {
    // Builds only the stage, camera, root group, ambient light and an overlay; models come later
    // from loadAllObjects. With Parent.ERRORS set, it draws the error text over the view and
    // returns early, leaving the backdrop and models uncreated.
    Parent=inParent;

    // Load the loading bitmap so we can draw it immediately.
    loadingBitMap=Parent.wt.createBitmap("images/loading128x128.wpg");

    // Create the wtStage.
    Parent.showStatus("All the world's a stage...");
    wtStage=Parent.wt.createStage();
    wtStage.setBGColor(0,0,0);
    Parent.showStatus("And a Camera is the window to the world");
    CameraGroup   =Parent.wt.createGroup();
    wtStage.addObject(CameraGroup);
    theCamera=wtStage.createCamera();
    CameraGroup.addObject(theCamera);




    //root (default lighting etc.)
    MainGroup         =Parent.wt.createGroup();
    wtStage.addObject (MainGroup);
    MainGroup.setPosition(0.0f,0.0f,0.0f);

    // Create ambient light
    Parent.showStatus("Let there be Ambient light");
    ambientLight=Parent.wt.createLight(0);
    ambientLight.setColor(75,75,75);
    MainGroup.addObject(ambientLight);


    if(Parent.ERRORS){
      // Adding all the error messages to the wtStage
      Parent.showStatus("<PARAM> errors. View Java Output window for more info.");
      // The error path replaces the loading image with a full-size blank bitmap filled white and
      // draws the message onto it.
      loadingBitMap=  Parent.wt.createBlankBitmap(Parent.wtWidth,Parent.wtHeight);
      loadingBitMap.setColor(255,255,255);//fill with white

      // Format error message text
      loadingBitMap.setTextBkColor(255,255,255);
      loadingBitMap.setTextFace("Arial, Helvetica");
      loadingBitMap.setTextProperties(700,0,0,0,0,4);

      // Create the error drop
      loadingDrop = theCamera.addDrop(loadingBitMap);
      loadingDrop.setSize(Parent.wtHeight,Parent.wtWidth);

      loadingBitMap.setTextItalic(1);
      loadingBitMap.setTextColor(255,0,0);

      loadingBitMap.drawText(20,40,Parent.ErrorMessage);  // draw ERRORS to the bitmap
      loadingBitMap.drawText(20,20,"ERRORS:");  // draw ERRORS to the bitmap
      return ; //return from the constructor. don't want to load anything else in case of false values.
    }


    // Set up the background to be blank
     Parent.showStatus("Creating the back-drop");
    // White full-view backdrop, shown until loadAllObjects finishes and then removed and
    // destroyed.
    whiteBitmap=Parent.wt.createBlankBitmap(Parent.wtWidth,Parent.wtHeight);
    whiteBitmap.setColor(255,255,255);

    // Display the white background immediately.
    whiteDrop = theCamera.addDrop(whiteBitmap, true);

    // wait for async loading bitmap to complete
    while (!loadingBitMap.isLoaded())
    {
      // Polls every 100 ms until the loading image is ready, since its width and height are needed
      // to center it below.
      Parent.wt.sleep(100);
    }

    loadingDrop = theCamera.addDrop(loadingBitMap, true);

    //center the image
    loadingDrop.setPosition(Parent.wtWidth/2-loadingBitMap.getWidth()/2,Parent.wtHeight/2-loadingBitMap.getHeight()/2);
    // This blue is the fill color that updateProgressBar draws with.
    loadingBitMap.setDrawColor(80,100,184);
  }

  //-------------------------------------------------------------------------------
  public float degreeToRad(float inDegrees){
    // Example: 180 degrees gives π.
    return (float)java.lang.Math.PI*(inDegrees/180.0f);
  }

  //-------------------------------------------------------------------------------
  // Load all of our objects.
  public void loadAllObjects() {
    // Creates objects in a fixed order: arrays and trails, help drop, sky, nucleus shells, comets,
    // groups, asteroids, spikes, bar graph and point light. Only then does it call
    // initializeToDefaults, which needs all of them, and finally it removes both overlays.
    int i;

    theCamera.setViewRect(0,0,Parent.wtWidth,Parent.wtHeight);

    // updateProgressBar widens the bar by 54/totalElements in integer math; 54/14 is 3, so the
    // first call draws 3 pixels wide and the second 6.
    totalElements=14; // this is for the progress bar

Parent.showStatus("Setting up arrays...");
    AsteroidArray=new AsteroidClass[((15*2)+1)];
    SpikeArray=new SpikeClass[((15*2)+1)];



Parent.showStatus("Setting up trails...");
    cometTrail1=new Trail();
    cometTrail1.init(Parent);

    cometTrail2=new Trail();
    cometTrail2.init(Parent);

		//show progress bar
    updateProgressBar();

// Create an overlay and help menu to be drawn over this material.

Parent.showStatus("Help Menu");
    helpBitmap=Parent.wt.createBitmap("images/help.wpg");
    // The help drop starts hidden; initializeToDefaults hides it again and sets helpMenuOn false.
    helpDrop=theCamera.addDrop(helpBitmap,true);
    helpDrop.setVisible(false);

    //show progress bar
    updateProgressBar();

    // Create Atomic

Parent.showStatus("Loading All Objects...");
Parent.showStatus("Solar Sky");
   // Load Sphere
    skySphereModel = Parent.wt.createModel("models/skySphere.wt");
    skySphereModel.setTexture (Parent.wt.createBitmap("models/skyTexture.wjp"));

    skySphereModel.setMaterial(0,0,0,0.1f,50,50,50);

    skySphere= Parent.wt.createContainer();
    skySphere.attach(skySphereModel);
    wtStage.addObject (skySphere);

    //--------------------

// Load Sphere
    Parent.showStatus("nucleus Outer");
    nucleusTexture=Parent.wt.createBitmap("models/nucleusTexture.wjp");
    nucleusAlphamask=Parent.wt.createBitmap("models/nucleusTexture-alpha.wjp");
    nucleusModelOuter = Parent.wt.createModel("models/sphere.wt");

    nucleusOuter= Parent.wt.createContainer();
    nucleusOuter.attach(nucleusModelOuter);
    MainGroup.addObject (nucleusOuter);
    nucleusOuter.setScale(1.5f);


    // Both bitmaps must finish loading before translucency and the opacity mask are applied, so
    // the loader polls each one every 100 ms.
    while (!nucleusTexture.isLoaded())
    {
      Parent.wt.sleep(100);
    }
    while (!nucleusAlphamask.isLoaded())
    {
      Parent.wt.sleep(100);
    }
    //turn on translucency. necessary for opacity mask
    nucleusTexture.enableTextureTranslucency(true);
    nucleusTexture.setTextureOpacityMask(nucleusAlphamask,2);

    nucleusModelOuter.setTexture (nucleusTexture);
    nucleusModelOuter.setMaterial(0,0,0,0.1f,50,50,50);
    nucleusModelOuter.setColor(255,0,0);
    nucleusModelOuter.setOpacity(130);

    //-------------------------------------
    updateProgressBar();
		Parent.showStatus("nucleus Inner");
    nucleusModelInner = Parent.wt.createModel("models/sphere.wt");
    nucleusModelInner.setMaterial(0,0,0,0.1f,50,50,50);
    nucleusModelInner.setColor(255,200,0);
    // The inner shell reuses the outer texture, with its own material and color.
    nucleusModelInner.setTexture (nucleusTexture);

    nucleusInner =            Parent.wt.createContainer();
    nucleusInner.attach         (nucleusModelInner);
    MainGroup.addObject           (nucleusInner);
    // Kept just under the outer shell's 1.5 so the two shells never share a surface; doMe keeps a
    // 0.0002 gap the same way.
    nucleusInner.setScale       (1.4998f);

    nucleusModelInner.setOpacity(130);

    //-------------------------------------
    updateProgressBar();
		Parent.showStatus("nucleus Core");
    nucleusModelCore = Parent.wt.createModel("models/sphere.wt");
    nucleusModelCore.setMaterial(0,0,0,0.1f,50,50,50);
    nucleusModelCore.setTexture (Parent.wt.createBitmap("models/core.wjp"));

    nucleusCore=              Parent.wt.createContainer();
    nucleusCore.attach          (nucleusModelCore);
    MainGroup.addObject           (nucleusCore);
    nucleusCore.setScale        (1.0f);

    //-------------------------------------
    updateProgressBar();

    comet1TiltGroup=Parent.wt.createGroup();
    MainGroup.addObject(comet1TiltGroup);

    comet1Group=Parent.wt.createGroup();
    comet1TiltGroup.addObject(comet1Group);
		Parent.showStatus("comet 1");
    cometTexture=Parent.wt.createBitmap("models/comet02.wjp");
    cometModel1=Parent.wt.createModel("models/comet02.wt");
    cometModel1.setMaterial(0,0,0,0.1f,50,50,50);
    cometModel1.setTexture(cometTexture);
    cometModel1.setScale(0.15f);


    comet1= Parent.wt.createContainer();
    comet1.attach(cometModel1);
    comet1Group.addObject(comet1);

    comet1Group.setPosition(0.0f,0.0f,0.0f);
    comet1.setRotation      (0.0f,0.0f,1.0f,-90.0f);
    //-------------------------------------
    updateProgressBar();

    comet2TiltGroup=Parent.wt.createGroup();
    MainGroup.addObject(comet2TiltGroup);

    comet2Group=Parent.wt.createGroup();
    comet2TiltGroup.addObject(comet2Group);
    Parent.showStatus("comet 2");     

    comet2 = Parent.wt.createContainer();
    // Comet 2 attaches the same cometModel1 as comet 1, so changes to that model show on both.
    comet2.attach(cometModel1);
    comet2Group.addObject(comet2);

    comet2Group.setPosition(0.0f,0.0f,0.0f);

    comet2.setRotation(0.0f,0.0f,1.0f,-90.0f);
    comet2.setRotation(1.0f,0.0f,0.0f,180.0f);
    //-------------------------------------
    updateProgressBar();
		Parent.showStatus("asteroid belt");
    // Create our Asteroid Group
    asteroidGroup=Parent.wt.createGroup();
    MainGroup.addObject(asteroidGroup);
    asteroidGroup.setPosition(0.0f,0.0f,0.0f);

    //-------------------------------------
    updateProgressBar();

    Parent.showStatus("spikes");
    spikeGroup1=Parent.wt.createGroup();
    MainGroup.addObject(spikeGroup1);
    spikeGroup1.setPosition(0.0f,0.0f,0.0f);

    //-------------------------------------
    updateProgressBar();

    spikeGroup2=Parent.wt.createGroup();
    MainGroup.addObject(spikeGroup2);
    spikeGroup2.setPosition(0.0f,0.0f,0.0f);


    //-------------------------------------
    updateProgressBar();

// Load the asteroid.
    asteroidModel = Parent.wt.createModel("models/asteroid.wt");

    asteroidModel.setColor(150,150,150);
    asteroidModel.setTexture (Parent.wt.createBitmap("models/asteroid.wjp"));
    asteroidModel.setMaterial(0,0,0,0.1f,50,50,50);
    asteroidModel.setScale  (0.1f);

    i=1;
    do {
      //  init a single asteroid
      AsteroidArray[i] = new AsteroidClass();

      // Create a container for this angle
      AsteroidArray[i].Container= Parent.wt.createContainer();

      // All 30 containers share one asteroidModel, so its color, texture and scale apply to every
      // asteroid; only the containers are moved.
      AsteroidArray[i].Container.attach(asteroidModel);
      asteroidGroup.addObject           (AsteroidArray[i].Container);

     i++;
    } while(i<=15*2);



    //-------------------------------------
    updateProgressBar();

    // Load the spike template.
    coneTexture=Parent.wt.createBitmap("models/spike.wjp");
    i=1;
    do {
      //  init a single spike
      SpikeArray[i] = new SpikeClass();
      // Each spike loads its own model because doMe scales and animates every spike separately.
      SpikeArray[i].Model = Parent.wt.createModel("models/spike.wt");

      SpikeArray[i].Model.setTexture (coneTexture);
      SpikeArray[i].Model.setMaterial(0,0,0,0.1f,50,50,50);
      SpikeArray[i].Model.setColor(100,100,100);
      // The base spike is narrowed to half width in X and Z; doMe only changes the Y scale.
      SpikeArray[i].Model.setAbsoluteScale(0.5f,1.0f,0.5f);
      // Create a container for this angle
      SpikeArray[i].Container = Parent.wt.createContainer();
      SpikeArray[i].Container.attach(SpikeArray[i].Model);
      i++;
    } while(i<=15*2);
    //-------------------------------------
    updateProgressBar();

    float theAngle,startAngleVertical;
    startAngleVertical=45.0f;
    theAngle=0.0f;
    i=1;
    // Spikes 1 to 8 turn about X in 45 degree steps (0, 45, ... 315), and spikes 9 to 16 repeat
    // this about Z, giving two crossed rings in spikeGroup1.
    do {
      spikeGroup1.addObject(SpikeArray[i].Container);
      SpikeArray[i].Container.setPosition(0.0f,0.0f,0.0f);
      // Vector of vertical spikes and axis of rotation are the same.
      SpikeArray[i].Container.setOrientationVector(0.0f,0.0f,1.0f,0.0f,1.0f,0.0f);
      SpikeArray[i].Container.setRotation         (1.0f,0.0f,0.0f,theAngle);
      theAngle=theAngle+startAngleVertical;
      i++;
    } while (i<=8 );
    theAngle=0.0f;
    i=9;
    do {
      spikeGroup1.addObject(SpikeArray[i].Container);
      SpikeArray[i].Container.setPosition(0.0f,0.0f,0.0f);
      // Vector of vertical spikes and axis of rotation are the same.
      SpikeArray[i].Container.setOrientationVector(0.0f,0.0f,1.0f,0.0f,1.0f,0.0f);
      SpikeArray[i].Container.setRotation         (0.0f,0.0f,1.0f,theAngle);
      theAngle=theAngle+startAngleVertical;
      i++;
    } while (i<=16);
    theAngle=0.0f;
    startAngleVertical=60.0f;
    // Group 2 uses 60 degree steps from 0: spike 17 gets 0, 18 gets 60, and so on through 23 at
    // 360. Spikes 24 to 30 do the same about Z.
    i=17;
    do {
      spikeGroup2.addObject(SpikeArray[i].Container);
      SpikeArray[i].Container.setPosition(0.0f,0.0f,0.0f);
      // Vector of vertical spikes and axis of rotation are the same.
      SpikeArray[i].Container.setOrientationVector(0.0f,0.0f,1.0f,0.0f,1.0f,0.0f);
      SpikeArray[i].Container.setRotation         (1.0f,0.0f,0.0f,theAngle);
      theAngle=theAngle+startAngleVertical;
      i++;
    } while (i<=23 );
    theAngle=0.0f;
    i=24;
    do {
      spikeGroup2.addObject(SpikeArray[i].Container);
      SpikeArray[i].Container.setPosition(0.0f,0.0f,0.0f);
      // Vector of vertical spikes and axis of rotation are the same.
      SpikeArray[i].Container.setOrientationVector(0.0f,0.0f,1.0f,0.0f,1.0f,0.0f);
      SpikeArray[i].Container.setRotation         (0.0f,0.0f,1.0f,theAngle);
      theAngle=theAngle+startAngleVertical;
      i++;
    } while (i<=30);

    // Turning spikeGroup2 45 degrees about Y places its rings between those of spikeGroup1.
    spikeGroup2.setRotation(0.0f,1.0f,0.0f,45.0f);
    createBarGraph();
    //-------------------------------------
    updateProgressBar();
    // Make the central light of our universe...

    // Add a point-light source to the room.
    // This is the primary source of light so we can see our creatures.
    Parent.showStatus("Let there be a point of light");
    pointLight=Parent.wt.createLight(1);
    pointLight.setColor(200,200,200);
    // The point light is in CameraGroup, so it moves with the camera and stays aimed at the inner
    // nucleus.
    CameraGroup.addObject (pointLight);

    pointLight.setPosition(0.0f,0.0f,-5.0f);
    pointLight.setLookAt(nucleusInner);

    //-------------------------------------
    updateProgressBar();
    // Display default camera settings for all objects.
    initializeToDefaults();

    // Finally hide the progress bar.
    updateProgressBar();
    Parent.showStatus("Atomic");
		// With everything built, the loading overlay and white backdrop are removed and their
		// bitmaps destroyed, uncovering the scene.
		theCamera.removeDrop(loadingDrop);
    loadingBitMap.destroy();

  theCamera.removeDrop(whiteDrop);
	whiteBitmap.destroy();

	}

//-------------------------------------------------------------------------------

    	/**
   	* Create the frequency bar graph using a patch
   	*/

  public void createBarGraph() {
  	// Builds the frequency bar graph from one textured patch in meterGroup. That group is added
  	// straight to the stage, so MainGroup's spin does not turn it, and it is aimed at the camera.
  	meterGroup=Parent.wt.createGroup();
    wtStage.addObject(meterGroup);
    meterGroup.setPosition(0,0,0);
    meterGroup.setLookAt(theCamera,4);
    // The graph is still built when Frequency_Graph is off; only its group is hidden.
    if(!Parent.Frequency_Graph)
		meterGroup.setVisible(false);
	patchimg = Parent.wt.createBitmap("images/specbar.wpg");
	// The color key makes black pixels of the bar image transparent.
	patchimg.setColorKey(0, 0, 0);
	patcho = Parent.wt.createPatch(17, 2, 0.6f, 1.0f, -4.2000003f , 0.0f);
    patchf = Parent.wt.createContainer();
    patcho.setColor(PR,PG,PB);

     // It can take a few milliseconds to load the bitmap from
     // the disk, so wait until we know that it is fully loaded
     // before using it.

    while (!patchimg.isLoaded())
    {
      Parent.wt.sleep(100);
    }


    // Set the patch's texture bitmap
    patcho.setTexture (patchimg);
    patcho.setPatchHeightExtents(0, 80);
    patchf.attach(patcho);
    meterGroup.addObject(patchf);
	patcho.setPatchAreaUV(15,0,16,1, 0, 0.5f, 1, 1);
	patcho.setPatchTileUV(15,0, 0.5f, 0.5f, 1, 0.5f, 1, 1, 0.5f, 1);
	patcho.setOpacity(220);

    // transformation code
    patchf.setRotation(1,0,0,-90);
    // Together with the X turn above, this flips the patch to face the view before it is moved
    // below center.
    patchf.setRotation(0,0,1,180);
    patchf.setPosition(0.56f,-3.7f,0);
	// Bar levels start at zero.
	for(int i=0;i<data.length;i++)
		data[i]=0;
	}

//-------------------------------------------------------------------------------
public void doMe(){
    // Per-frame update: spins the nucleus shells by angles proportional to interval and cycles
    // colors. It then draws new random levels and uses them to set the nucleus and spike scales
    // and the asteroid positions. Finally it shifts the asteroid heights one step and extends both
    // comet trails.
    float scale;
    float[] asteroidY=new float[((15*2)+1)],asteroidZ=new float[((15*2)+1)];


    nucleusOuter.setRotation(0.0f,1.0f,0.0f,4.0f*interval);
    nucleusInner.setRotation(1.0f,0.0f,0.0f,8.0f*interval);
    updateColorCycles();

    // generate a random binArray
    for(int i=0;i<binArray.length;i++){
      // Each level is 64 plus a random whole number from 0 to 31, so 64 to 95.
      binArray[i]=(64+(int)((float)java.lang.Math.random()*32.0f));
    }

//-----------------------------------------------------------------------------------------------
    // Scale the size of the nucleus from binArray[0]
   	scale=ratioCalculator(binArray[0],1.2f,2.1f,0.0f,255.0f);
    // For levels 64 to 95, the nucleus scale is 1.2 + v*0.9/255, about 1.426 to 1.535; the inner
    // shell stays 0.0002 smaller.
    nucleusOuter.setAbsoluteScale(scale);
    nucleusInner.setAbsoluteScale(scale-0.0002f);

//-----------------------------------------------------------------------------------------------
    // Scale the spikes based upon the value in binArray-------------------------------

    int i=1;
    do {

      // The level also sets the spike's animation time.
      SpikeArray[i].Model.setDxAnimationTime(binArray[i],-1);

   	  // Spike height scale is 0.25 + v*1.75/255: 64 gives about 0.689 and 95 about 0.902.
   	  scale=ratioCalculator(binArray[i],0.25f,2.0f,0.0f,255.0f);
   	  SpikeArray[i].Model.setAbsoluteScale(0.5f,scale,0.5f);//x,y,z

//-----Asteroid Movement Based on binArray --------------------------------------------------
      asteroidY[i]=0.25f * ratioCalculator(binArray[i],(AsteroidArray[i].currentY-0.5f),(AsteroidArray[i].currentY+0.5f),0.0f,255.0f);
      // asteroidY is a quarter of currentY-0.5+v/255; for currentY 0 and v 64 that is about
      // -0.062.
      AsteroidArray[i].Container.setPosition(AsteroidArray[i].currentX,asteroidY[i],AsteroidArray[i].currentZ);


	  // Depth moves by binArray[0]/255-0.5 around currentZ, the same offset for every asteroid
	  // this frame.
	  asteroidZ[i]=ratioCalculator(binArray[0],(AsteroidArray[i].currentZ-0.5f),(AsteroidArray[i].currentZ+0.5f),0.0f,255.0f);
      AsteroidArray[i].Container.setPosition(AsteroidArray[i].currentX,asteroidY[i],asteroidZ[i]);
//-----------------------------------------------------------------------------------------------

      i++;
    }while(i<=(15*2) );
//-----------------------------------------------------------------------------------------------
      // Shift each asteroid's height to the next one around the belt
      i=(15*2);
      // Shifts heights by one place: walking down from 30, each asteroid takes the old height of
      // the one before it, and asteroid 1 takes the saved old height of 30. Walking downward means
      // each value is read before it is overwritten.
      float lastY=AsteroidArray[(15*2)].currentY;
      do {
        if(i==1){
          AsteroidArray[1].currentY = lastY;
        }else{
          AsteroidArray[i].currentY = AsteroidArray[i-1].currentY;
        }
        // Positions still use this frame's asteroidY and asteroidZ, so the shifted heights show on
        // the next call.
        AsteroidArray[i].Container.setPosition(AsteroidArray[i].currentX,asteroidY[i],asteroidZ[i]);
        i--;
      } while(i>0);


   skip=!skip;

   WTVector3D cometPosition;
   // Each trail gets a segment at its comet's current world position, so the trail follows the
   // orbit as the groups spin.
   cometPosition=comet1.getAbsolutePosition();
   cometTrail1.addSegment(cometPosition.getX(),cometPosition.getY(),cometPosition.getZ(),0.0f,0.0f,0.1f,0.0f,0.1f,0.0f);

   cometPosition=comet2.getAbsolutePosition();
   cometTrail2.addSegment(cometPosition.getX(),cometPosition.getY(),cometPosition.getZ(),0.0f,0.0f,0.1f,0.0f,0.1f,0.0f);


}


//-------------------------------------------------------------------------------
public void updateFrequencyPatch(){
	// Decays the bar levels and maps each one onto its tile's texture window.
	float ytext=0;
	for(int i=0;i<data.length;i++)
		{
		// Each call lowers a level by 15 and snaps anything under 20 to 0, so 100 falls to 85 and
		// 30 falls to 0.
		data[i]-=15;
		if(data[i]<20)
			data[i]=0;
		// ytext runs from 0 to 0.5 for levels 0 to 255, and the tile shows V from ytext to
		// ytext+0.5; level 85 gives a window of about 0.167 to 0.667.
		ytext=0.5f*(data[i]/255);
		patcho.setPatchTileUV(i,0, 0, ytext ,0.5f, ytext, 0.5f, ytext+ 0.5f, 0, ytext+ 0.5f);
		}

	// The red tint is the average of the first two levels plus the last, taken after decay; levels
	// 100, 60 and 40 give 120.
	PR = (int)((data[0]+data[1])/2 + data[14]);
	patcho.setColor(PR,PG,PB);
	}

//-------------------------------------------------------------------------------
public void updateColorCycles(){

   // Each phase advances by its rate times interval*0.001 and wraps to 0 past 2π; with interval
   // 100, the first phase moves 1.0 radian per call.
   LightAngleO1=LightAngleO1 + 10.0f*(interval*0.001f);
   if(LightAngleO1>2*java.lang.Math.PI)
      LightAngleO1=0;
   LightAngleO2=LightAngleO2 + 20.6f*(interval*0.001f);
   if(LightAngleO2>2*java.lang.Math.PI)
      LightAngleO2=0;
   LightAngleO3=LightAngleO3 +  5.9f*(interval*0.001f);
   if(LightAngleO3>2*java.lang.Math.PI)
      LightAngleO3=0;

   // 128 + cos*127 keeps each component between 1 and 255, and the three phases move at different
   // rates, so the outer nucleus color keeps drifting.
   R=(int)(128+java.lang.Math.cos(LightAngleO1)*127);
   G=(int)(128+java.lang.Math.cos(LightAngleO2)*127);
   B=(int)(128+java.lang.Math.cos(LightAngleO3)*127);
   nucleusModelOuter.setColor(R,G,B);

   LightAngleS1=LightAngleS1 +  5.3f*(interval*0.001f);
   if(LightAngleS1>2*java.lang.Math.PI)
      LightAngleS1=0;
   LightAngleS2=LightAngleS2 + 1.6f*(interval*0.001f);
   if(LightAngleS2>2*java.lang.Math.PI)
      LightAngleS2=0;
   LightAngleS3=LightAngleS3 +  10.9f*(interval*0.001f);
   if(LightAngleS3>2*java.lang.Math.PI)
      LightAngleS3=0;

   // The sky uses 200 minus the same curve, so it is darkest where that curve peaks; a phase of
   // π/2 gives 200-128=72.
   R=200-(int)(128+java.lang.Math.cos(LightAngleS1)*127);
   G=200-(int)(128+java.lang.Math.cos(LightAngleS2)*127);
   B=200-(int)(128+java.lang.Math.cos(LightAngleS3)*127);
   skySphereModel.setColor(R,G,B);

}

//-------------------------------------------------------------------------------
public void convertCommaStringToFloatArray(String inString,float target[]){
  // Parses comma-separated numbers into target from index 0 onward; slots past the last token keep
  // their old values. StringTokenizer skips empty fields, so "1,,2" fills two slots. A non-numeric
  // token throws NumberFormatException, and more tokens than slots throw
  // ArrayIndexOutOfBoundsException.
  StringTokenizer st=new StringTokenizer(inString,",");
  String currentToken;
  int i=0;
  while(st.hasMoreTokens()){
    currentToken=st.nextToken();
    target[i++]=(Float.valueOf(currentToken)).floatValue();
  }
}


/**
 * Linear map from [inMin,inMax] to [outMin,outMax]. value is not shifted by inMin, so the result
 * matches the usual map only when inMin is 0, as in every call here. Example: 127.5 mapped from
 * 0-255 to 1.2-2.1 gives 1.65.
 */
public float ratioCalculator(float value,float outMin,float outMax,float inMin,float inMax){

   return (outMin + ((value * (outMax-outMin))/(inMax-inMin)));

}

} // end ------------------------------------------------------------------ class end
