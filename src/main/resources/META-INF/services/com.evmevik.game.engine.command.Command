com.evmevik.game.engine.command.NetworkRequestCommand
