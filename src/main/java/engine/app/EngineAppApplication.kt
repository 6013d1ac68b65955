package engine.app

import android.app.Application

// Placeholder (poster area) for the engine area's EngineAppApplication: only what the poster Application extends.
open class EngineAppApplication : Application()
